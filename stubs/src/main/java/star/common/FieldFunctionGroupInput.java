// Stand-in for the host program's FieldFunctionGroupInput: a selection of field functions.
package star.common;

import java.util.Collection;

public class FieldFunctionGroupInput extends GroupInput<FieldFunction> {

  public FieldFunctionGroupInput(FieldFunctionFilter filter) {
    super(filter);
  }

  private FieldFunctionGroupInput(FieldFunctionGroupInput parent, Collection<FieldFunction> objects) {
    super(parent, objects);
  }

  @Override
  public GroupInput createNewInput(Collection<FieldFunction> objects) {
    return new FieldFunctionGroupInput(this, objects);
  }

  public abstract static class FieldFunctionFilter implements Filterable<FieldFunction> {

    public abstract Simulation getSimulation();
  }
}
