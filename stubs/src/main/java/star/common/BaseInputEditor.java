// Stand-in for the host program's BaseInputEditor: a property editor that knows the nodes and the
// simulation of the row it edits.
package star.common;

import java.awt.Component;
import java.beans.FeatureDescriptor;
import java.beans.PropertyEditorSupport;
import java.util.logging.Logger;
import javax.swing.JPanel;
import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.PropertyEnv;
import org.openide.nodes.Node;
import star.base.neo.ClientServerObject;

public class BaseInputEditor extends PropertyEditorSupport implements ExPropertyEditor {

  protected boolean editable;
  protected FeatureDescriptor property;
  protected Logger logger = Logger.getLogger(getClass().getName());
  private PropertyEnv env;

  @Override
  public void attachEnv(PropertyEnv env) {
    this.env = env;
    this.property = env.getFeatureDescriptor();
  }

  /** The nodes whose property is edited. */
  public Node[] getSourceNodes() {
    if (env == null) {
      return new Node[0];
    }
    Object[] beans = env.getBeans();
    Node[] nodes = new Node[beans.length];
    for (int i = 0; i < beans.length; i++) {
      nodes[i] = (Node) beans[i];
    }
    return nodes;
  }

  public Simulation getSimulation() {
    for (Node n : getSourceNodes()) {
      ClientServerObject o = n.getLookup().lookup(ClientServerObject.class);
      if (o != null) {
        return (Simulation) o.getObjectRegistry().getRoot();
      }
    }
    return null;
  }

  protected String getInputFormat() {
    return "";
  }

  @Override
  public Component getCustomEditor() {
    return new JPanel();
  }
}
