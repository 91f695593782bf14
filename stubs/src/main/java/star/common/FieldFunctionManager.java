// Stand-in for the host program's FieldFunctionManager: the simulation's field functions.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class FieldFunctionManager extends SimulationObjectManager<FieldFunction> {

  public FieldFunctionManager(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return FieldFunction.class;
  }

  public boolean hasFunction(String functionName) {
    return getFunction(functionName) != null;
  }

  /** The field function of that function name, or null. */
  public FieldFunction getFunction(String functionName) {
    for (FieldFunction f : getObjects()) {
      if (functionName.equals(f.getFunctionName())) {
        return f;
      }
    }
    return null;
  }

  public UserFieldFunction createFieldFunction() {
    return createFieldFunction(UserFieldFunction.class, "UserFieldFunction", false);
  }

  /** Adds a field function of the given class, function name and kind. */
  public <T extends FieldFunction> T createFieldFunction(Class<T> type, String functionName, boolean vector) {
    T f = getObjectRegistry().create(type, this);
    f.getKey().setName(uniqueName(functionName));
    f.setSilently("FunctionName", functionName);
    f.setSilently("IsVector", vector);
    addObject(f);
    return f;
  }
}
