// Stand-in for the host program's FieldFunction: a named field, scalar or vector.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class FieldFunction extends NamedObject {

  public FieldFunction(ClientServerObjectKey key) {
    super(key);
  }

  public String getFunctionName() {
    return getString("FunctionName");
  }

  public boolean isVector() {
    return getBoolean("IsVector");
  }
}
