// Stand-in for the host program's NamedObjectNode: the tree node of a named object, renamed in place.
package star.base.neo.ui;

import java.beans.IntrospectionException;
import star.base.neo.NamedObject;

public class NamedObjectNode extends ClientServerObjectNode {

  private final NamedObject object;

  public NamedObjectNode(NamedObject obj, Object second) throws IntrospectionException {
    super(obj, second);
    this.object = obj;
  }

  @Override
  public boolean canRename() {
    return true;
  }

  @Override
  public void setName(String name) {
    super.setName(name);
    if (object != null && !name.equals(object.getPresentationName())) {
      object.setPresentationName(name);
    }
  }
}
