// Stand-in for the host program's SimulationObjectManager: a manager of a simulation's objects.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public abstract class SimulationObjectManager<T extends ClientServerObject> extends ClientServerObjectManager<T> {

  public SimulationObjectManager(ClientServerObjectKey key) {
    super(key);
  }

  public Simulation getSimulation() {
    return (Simulation) getObjectRegistry().getRoot();
  }
}
