/*
 * Builds a simulation for the tests: the mapper manager, parts Wall and Fluid, scalar field
 * functions Temperature and Pressure, and Velocity, created with the flag true, which MapDataTest
 * shows is offered as the vector field.
 */
package star.mapping;

import star.base.neo.NamedObject;
import star.common.FieldFunction;
import star.common.PartManager;
import star.common.Simulation;

/** A small simulation for the tests: parts, scalar and vector field functions, the mapper manager. */
class Fixture {

  final Simulation sim = new Simulation();
  final DataMapperManager manager = sim.get(DataMapperManager.class);
  final NamedObject wall = sim.get(PartManager.class).createPart("Wall");
  final NamedObject fluid = sim.get(PartManager.class).createPart("Fluid");
  final FieldFunction temperature = sim.getFieldFunctionManager().createFieldFunction(FieldFunction.class, "Temperature", false);
  final FieldFunction pressure = sim.getFieldFunctionManager().createFieldFunction(FieldFunction.class, "Pressure", false);
  final FieldFunction velocity = sim.getFieldFunctionManager().createFieldFunction(FieldFunction.class, "Velocity", true);

  /**
   * Returns the newest journal entry. Calling this on an empty journal throws
   * IndexOutOfBoundsException.
   */
  String lastJournal() {
    java.util.List<String> j = sim.getObjectRegistry().getJournal();
    return j.get(j.size() - 1);
  }
}
