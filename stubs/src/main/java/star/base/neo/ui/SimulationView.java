// Stand-in for the host program's simulation view: the selection of the tree window. Without a
// window it only keeps the selection.
package star.base.neo.ui;

import java.beans.PropertyVetoException;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

public class SimulationView {

  private static final SimulationView DEFAULT = new SimulationView();

  private ExplorerManager manager;
  private Node[] selected = new Node[0];
  private java.util.function.Consumer<Node> expander = node -> { };

  public static SimulationView getDefault() {
    return DEFAULT;
  }

  /** Shows the selection in the window's tree, and follows the user's selection there. */
  public void setExplorerManager(ExplorerManager manager) {
    this.manager = manager;
    manager.addPropertyChangeListener(e -> {
      if (ExplorerManager.PROP_SELECTED_NODES.equals(e.getPropertyName())) {
        selected = manager.getSelectedNodes();
      }
    });
  }

  public Node[] getSelectedNodes() {
    return selected;
  }

  public void selectNode(Node node) {
    if (node == null) {
      return;
    }
    selected = new Node[] {node};
    if (manager != null) {
      try {
        manager.setSelectedNodes(selected);
      } catch (PropertyVetoException | IllegalArgumentException e) {
        // the node is not shown in the window's tree
      }
    }
  }

  public void selectAndExpandNode(Node node) {
    selectNode(node);
    expandNode(node);
  }

  /** Expands the node in the window's tree. */
  public void expandNode(Node node) {
    if (node != null) {
      expander.accept(node);
    }
  }

  /** How the window's tree expands a node. */
  public void setExpander(java.util.function.Consumer<Node> expander) {
    this.expander = expander;
  }
}
