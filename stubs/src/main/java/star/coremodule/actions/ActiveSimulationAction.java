// Stand-in for the host program's ActiveSimulationAction: a node action, named by its @StarAction,
// that works on the objects of the selected nodes.
package star.coremodule.actions;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import star.base.neo.ui.SimulationView;
import star.locale.annotation.StarAction;

public abstract class ActiveSimulationAction extends CallableSystemAction {

  @Override
  public String getName() {
    StarAction a = getClass().getAnnotation(StarAction.class);
    return a == null ? getClass().getSimpleName() : a.display();
  }

  @Override
  public HelpCtx getHelpCtx() {
    return new HelpCtx(getClass());
  }

  /** The object of a selected node that is an instance of type, or null. */
  protected Object lookupObject(Class<?> type) {
    for (Node n : SimulationView.getDefault().getSelectedNodes()) {
      Object o = n.getLookup().lookup(type);
      if (o != null) {
        return o;
      }
    }
    return null;
  }
}
