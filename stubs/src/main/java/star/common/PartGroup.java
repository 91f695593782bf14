// Stand-in for the host program's PartGroup: references to parts that live elsewhere.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class PartGroup extends ManagerWithFilterModel<NamedObject> {

  public PartGroup(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return NamedObject.class;
  }
}
