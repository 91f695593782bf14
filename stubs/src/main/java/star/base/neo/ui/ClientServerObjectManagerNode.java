// Stand-in for the host program's ClientServerObjectManagerNode: the tree node of a manager, whose
// children are its members.
package star.base.neo.ui;

import java.beans.IntrospectionException;
import star.base.neo.ClientServerObjectManager;

public class ClientServerObjectManagerNode extends ClientServerObjectNode {

  public ClientServerObjectManagerNode(ClientServerObjectManager<?> manager) throws IntrospectionException {
    super(manager);
  }
}
