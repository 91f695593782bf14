// Stand-in for the host program's simulation view: the tree window's selection. Without a window
// it only remembers the selection.
package star.base.neo.ui;

import java.beans.PropertyVetoException;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

public class SimulationView {

  private static final SimulationView DEFAULT = new SimulationView();

  private ExplorerManager manager = new ExplorerManager();

  public static SimulationView getDefault() {
    return DEFAULT;
  }

  /** The explorer manager of the window's tree. */
  public ExplorerManager getExplorerManager() {
    return manager;
  }

  public void setExplorerManager(ExplorerManager manager) {
    this.manager = manager;
  }

  public Node[] getSelectedNodes() {
    return manager.getSelectedNodes();
  }

  public void selectNode(Node node) {
    if (node == null) {
      return;
    }
    try {
      manager.setSelectedNodes(new Node[] {node});
    } catch (PropertyVetoException | IllegalArgumentException e) {
      // a node outside the shown tree cannot be selected there
      manager = new ExplorerManager();
      manager.setRootContext(node);
      selectNode(node);
    }
  }

  public void selectAndExpandNode(Node node) {
    selectNode(node);
  }
}
