// Stand-in for the host program's UserFieldFunction: a field function the user defines.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class UserFieldFunction extends FieldFunction {

  public UserFieldFunction(ClientServerObjectKey key) {
    super(key);
  }

  public void setFunctionName(String name) {
    set("FunctionName", name);
  }

  public void setDefinition(String definition) {
    set("Definition", definition);
  }

  public void setIgnoreBoundaryValues(boolean b) {
    set("IgnoreBoundaryValues", b);
  }
}
