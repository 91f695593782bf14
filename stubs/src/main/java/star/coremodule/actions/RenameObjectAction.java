// Stand-in for the host program's RenameObjectAction: asks for a new name of the selected node.
package star.coremodule.actions;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import star.base.neo.ui.SimulationView;
import star.locale.annotation.StarAction;

@StarAction(display = "Rename...")
public class RenameObjectAction extends ActiveSimulationAction {

  @Override
  public void performAction() {
    Node[] nodes = SimulationView.getDefault().getSelectedNodes();
    if (nodes.length != 1 || !nodes[0].canRename()) {
      return;
    }
    NotifyDescriptor.InputLine d = new NotifyDescriptor.InputLine("New name:", getName());
    d.setInputText(nodes[0].getDisplayName());
    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
      nodes[0].setName(d.getInputText());
    }
  }

  @Override
  protected boolean asynchronous() {
    return false;
  }
}
