// Stand-in for the host program's TableManager: the simulation's tables.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class TableManager extends SimulationObjectManager<Table> {

  public TableManager(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return Table.class;
  }
}
