// Stand-in for the host program's ContinuumManager: the simulation's physics continua.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class ContinuumManager extends SimulationObjectManager<PhysicsContinuum> {

  public ContinuumManager(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return PhysicsContinuum.class;
  }
}
