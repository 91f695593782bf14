// Stand-in for the host program's solver manager: the simulation's solvers.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class SolverManager extends ClientServerObjectManager<ClientServerObject> {

  public SolverManager(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return ClientServerObject.class;
  }
}
