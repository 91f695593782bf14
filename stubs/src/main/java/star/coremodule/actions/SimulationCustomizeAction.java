// Stand-in for the host program's SimulationCustomizeAction: opens the selected node's properties.
package star.coremodule.actions;

import org.openide.nodes.Node;
import org.openide.nodes.NodeOperation;
import star.base.neo.ui.SimulationView;
import star.locale.annotation.StarAction;

@StarAction(display = "Properties")
public class SimulationCustomizeAction extends ActiveSimulationAction {

  @Override
  public void performAction() {
    Node[] nodes = SimulationView.getDefault().getSelectedNodes();
    if (nodes.length > 0) {
      NodeOperation.getDefault().showProperties(nodes);
    }
  }

  @Override
  protected boolean asynchronous() {
    return false;
  }
}
