// Stand-in for the host program's Model: a model of a physics continuum.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class Model extends NamedObject {

  public Model(ClientServerObjectKey key) {
    super(key);
  }

  public PhysicsContinuum getContinuum() {
    return (PhysicsContinuum) getParent();
  }
}
