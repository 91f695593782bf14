// Stand-in for the host program's ManagerWithFilterModel: a manager whose contents a selector edits.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public abstract class ManagerWithFilterModel<T extends ClientServerObject> extends ClientServerObjectManager<T> {

  public ManagerWithFilterModel(ClientServerObjectKey key) {
    super(key);
  }
}
