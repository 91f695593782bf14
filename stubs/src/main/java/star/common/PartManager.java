// Stand-in for the host program's part manager: the simulation's geometry parts, which part
// groups refer to.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class PartManager extends SimulationObjectManager<NamedObject> {

  public PartManager(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return NamedObject.class;
  }

  public NamedObject createPart(String name) {
    NamedObject part = getObjectRegistry().create(NamedObject.class, this);
    part.getKey().setName(uniqueName(name));
    addObject(part);
    return part;
  }
}
