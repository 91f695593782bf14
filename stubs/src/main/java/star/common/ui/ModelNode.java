// Stand-in for the host program's ModelNode: the tree node of a model of a physics continuum.
package star.common.ui;

import java.beans.IntrospectionException;
import star.base.neo.ui.ClientServerObjectNode;
import star.common.Model;

public class ModelNode extends ClientServerObjectNode {

  public ModelNode(Model model, Object second) throws IntrospectionException {
    super(model, second);
  }
}
