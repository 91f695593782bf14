// Stand-in for the host program's StarUpdate: when a mapper's results are updated.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class StarUpdate extends ClientServerObject {

  public StarUpdate(ClientServerObjectKey key) {
    super(key);
  }
}
