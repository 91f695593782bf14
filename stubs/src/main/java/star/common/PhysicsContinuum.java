// Stand-in for the host program's physics continuum: holds the models of one continuum.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class PhysicsContinuum extends SimulationObjectManager<Model> {

  public PhysicsContinuum(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return Model.class;
  }
}
