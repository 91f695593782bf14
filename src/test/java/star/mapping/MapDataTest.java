/*
 * Drives mapData, executeAll and the manager's pre-register and clear calls, and checks the
 * results through the simulation's output lines, the server's registry of mapped values and the
 * journal. It covers which fields are offered for selection, how mapped field names are keyed by
 * target and field, the order of the guard messages, and how alternate values follow the field
 * list.
 */
package star.mapping;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import star.base.neo.DoubleVector;
import star.base.neo.NeoProperty;
import star.common.DynamicQuerySelectorInput;
import star.common.FieldFunctionGroupInput;
import star.coremodule.objectselector.ObjectSelectorInput;

class MapDataTest {

  final Fixture f = new Fixture();
  final SurfaceDataMapper mapper = f.manager.createSurfaceMapper("Mapper");

  private List<String> output() {
    return f.sim.getOutput();
  }

  @Test
  void offersOnlyAvailableFieldsAndStoresTheChoice() {
    FieldFunctionGroupInput scalars = mapper.getFFInput();
    // Only the scalar functions are offered here, in the order they were created. Velocity appears
    // only among the vector sources.
    assertEquals(List.of(f.temperature, f.pressure), new Vector<>(scalars.getSources()));
    assertEquals(List.of(f.velocity), new Vector<>(mapper.getVectorFFInput().getSources()));
    mapper.setFFInput((FieldFunctionGroupInput) scalars.createNewInput(List.of(f.temperature)));
    assertEquals(List.of(f.temperature), mapper.getScalarFieldFunctions());

    mapper.setSourcePartsInput(new DynamicQuerySelectorInput(List.of(f.fluid)));
    mapper.mapData();
    assertTrue(f.sim.getFieldFunctionManager().hasFunction("MappedTemperature"));
    // Once mapping has created MappedTemperature, it is not offered back to the mapper that
    // produced it, but a mapper created afterwards does offer it.
    assertFalse(mapper.getFFInput().getSources().contains(f.sim.getFieldFunctionManager().getFunction("MappedTemperature")));
    SurfaceDataMapper other = f.manager.createSurfaceMapper("Other");
    assertTrue(other.getFFInput().getSources().contains(f.sim.getFieldFunctionManager().getFunction("MappedTemperature")));
    SurfaceDataMapper fixed = f.manager.createSurfaceMapper("Fixed");
    // With UpdateAvailableFields set to false in the mapper's key, the original Temperature field
    // is still offered.
    fixed.getKey().put("UpdateAvailableFields", false);
    assertTrue(fixed.getFFInput().getSources().contains(f.temperature));
  }

  @Test
  void mappedNamesFollowFieldsAndTargetsAndTakeTheUsersNames() {
    mapper.setScalarFieldFunctions(new Vector<>(List.of(f.temperature)));
    mapper.setVectorFieldFunctions(new Vector<>(List.of(f.velocity)));
    // The default names are keyed by target name and then by field, and each mapped name is the
    // field name with "Mapped" in front.
    assertEquals("{'Surface':{'Temperature':'MappedTemperature','Velocity':'MappedVelocity'}}",
        mapper.getDefaultMappedFieldNames().toString());
    MapperTargetSpecification volume = mapper.getTargetSpecificationManager().createVolumeTargetSpecification("Volume");

    NeoProperty names = mapper.getMappedFieldNames();
    // The user's name is edited in the map the getter returns and is only stored when that map is
    // handed back to setMappedFieldNames.
    names.getNeoProperty("Volume").put("Temperature", "WallTemperature");
    mapper.setMappedFieldNames(names);
    assertTrue(f.lastJournal().contains("setMappedFieldNames(NeoProperty.fromString("));
    volume.setPresentationName("Inner");
    // Renaming the target moves the user's name under the new key, "Inner", while the default name
    // for that target stays MappedTemperature.
    assertEquals("WallTemperature", mapper.getMappedFieldNames().getNeoProperty("Inner").getString("Temperature"));
    assertEquals("MappedTemperature", mapper.getDefaultMappedFieldNames().getNeoProperty("Inner").getString("Temperature"));

    mapper.setVectorFieldFunctions(new Vector<>());
    // Removing the vector fields drops Velocity from the target's name map, so only the user's
    // Temperature entry is left.
    assertEquals("{'Temperature':'WallTemperature'}", volume.getMappedNameMap().toString());
    mapper.getTargetSpecificationManager().deleteMapperTargetSpecification(volume);
    assertEquals(List.of("Surface"), mapper.getMappedFieldNames().getKeys());
  }

  @Test
  void mapsSelectedFieldsOntoEveryTargetAndRegistersThem() {
    mapper.mapData();
    // The source parts are checked before the fields, so a mapper that has neither reports that it
    // has no source parts.
    assertEquals("Mapper: nothing mapped: no source parts", output().get(output().size() - 1));
    mapper.setSourcePartsInput(new DynamicQuerySelectorInput(List.of(f.fluid)));
    mapper.mapData();
    assertEquals("Mapper: nothing mapped: no fields selected", output().get(output().size() - 1));

    mapper.setScalarFieldFunctions(new Vector<>(List.of(f.temperature)));
    mapper.setVectorFieldFunctions(new Vector<>(List.of(f.velocity)));
    ((MeshMapperTargetSpecification) mapper.getDefaultTargetSpecification()).setTargetPartsInput(
        new DynamicQuerySelectorInput(List.of(f.wall)));
    mapper.getTargetSpecificationManager().createVolumeTargetSpecification("Volume").setTargetPartsInput(
        new DynamicQuerySelectorInput(List.of(f.fluid)));
    mapper.setVerbosity(true);
    mapper.mapData();
    // With verbosity on, the last four lines cover the two fields on each of the two targets. Only
    // the two surface-target lines are compared here.
    assertEquals(List.of("Mapper: mapped Temperature from [Fluid] to MappedTemperature on Surface [Wall] by Least Squares",
        "Mapper: mapped Velocity from [Fluid] to MappedVelocity on Surface [Wall] by Least Squares"), output().subList(output().size() - 4, output().size() - 2));
    // Each target that receives a field is registered under the mapped name as its name followed
    // by its parts in brackets.
    assertEquals(List.of("Surface [Wall]", "Volume [Fluid]"), f.sim.getServer().getMappedValues("MappedVelocity"));
    assertTrue(f.sim.getFieldFunctionManager().getFunction("MappedVelocity").isVector());
    assertTrue(f.lastJournal().endsWith("mapData();"));

    VolumeDataMapper volume = f.manager.createVolumeMapper("Volume");
    volume.setSourcePartsInput(new DynamicQuerySelectorInput(List.of(f.fluid)));
    volume.setScalarFieldFunctions(new Vector<>(List.of(f.temperature)));
    volume.setVerbosity(true);
    volume.setRepartitionTarget(false);
    volume.mapData();
    // The second argument makes a failing assertion show the actual output line.
    assertTrue(output().get(output().size() - 1).endsWith(" with the legacy volume mapper"), output().get(output().size() - 1));
  }

  @Test
  void tabularMapperMapsItsDataColumns() {
    TabularDataMapper tabular = f.manager.createMapper(TabularDataMapper.class, "Tabular");
    tabular.mapData();
    // The tabular mapper's guards run in order: no table, then no data columns.
    assertEquals("Tabular: nothing mapped: no source table", output().get(output().size() - 1));
    star.common.Table table = f.sim.getObjectRegistry().create(star.common.Table.class, f.sim);
    table.setPresentationName("Measurements");
    tabular.setTable(table);
    tabular.setXColumn("X");
    tabular.setYColumn("Y");
    tabular.setZColumn("Z");
    tabular.mapData();
    assertEquals("Tabular: nothing mapped: no data columns selected", output().get(output().size() - 1));
    tabular.setDataColumns(new star.base.neo.StringVector(List.of("Temperature", "HeatFlux")));
    tabular.setVerbosity(true);
    tabular.mapData();
    // Data column names take the place of field names, so HeatFlux maps to MappedHeatFlux, and the
    // mapped field is registered as a scalar.
    assertEquals("{'Surface':{'Temperature':'MappedTemperature','HeatFlux':'MappedHeatFlux'}}", tabular.getMappedFieldNames().toString());
    // The default surface target has no parts, which is why the message shows an empty list.
    assertEquals("Tabular: mapped HeatFlux from Measurements columns [X, Y, Z] to MappedHeatFlux on Surface [] by Least Squares",
        output().get(output().size() - 1));
    assertFalse(f.sim.getFieldFunctionManager().getFunction("MappedHeatFlux").isVector());
  }

  @Test
  void executeAllMapsThenRunsOperationsInIndexOrder() {
    mapper.setSourcePartsInput(new DynamicQuerySelectorInput(List.of(f.fluid)));
    mapper.setScalarFieldFunctions(new Vector<>(List.of(f.temperature)));
    PostMapOperationManager ops = mapper.getPostMapOperationManager();
    ClippingOperation clip = ops.createClippingOperation("Clipping");
    RampingOperation ramp = ops.createRampingOperation("Ramping");
    clip.setTargetPartsInput(new ObjectSelectorInput(List.of(f.wall)));
    clip.getPostMapOperationOnFieldFunctionManager().createPostMapOperationOnScalarField("Scalar")
        .setScalarFieldFunctions(new Vector<>(List.of(f.temperature)));
    mapper.executeAll();
    assertTrue(f.sim.getFieldFunctionManager().hasFunction("MappedTemperature"));
    // executeAll first reports the mapping summary and then the operations by index: Clipping (1),
    // then Ramping (2), which has no parts and no fields.
    assertEquals(List.of("Mapper: mapped 1 field(s) onto 1 target specification(s)",
        "Mapper: 1 Clipping on [Wall] fields [Temperature]", "Mapper: 2 Ramping on [] fields []"),
        output().subList(output().size() - 3, output().size()));
    assertTrue(f.lastJournal().endsWith(".executeAll();"));
  }

  @Test
  void clearsAndPreRegistersTheMappedFieldsOfEveryMapper() {
    mapper.setScalarFieldFunctions(new Vector<>(List.of(f.pressure)));
    f.manager.preRegisterMappedFields();
    assertTrue(f.sim.getFieldFunctionManager().hasFunction("MappedPressure"));
    // The expression yields 0 only when the lookup returns null, so pre-registration creates the
    // field function but registers no mapped values.
    assertEquals(0, f.sim.getServer().getMappedValues("MappedPressure") == null ? 0 : 1);
    mapper.setSourcePartsInput(new DynamicQuerySelectorInput(List.of(f.fluid)));
    mapper.mapData();
    assertEquals(List.of("Surface []"), f.sim.getServer().getMappedValues("MappedPressure"));
    f.manager.clearMappedFields();
    // Clearing reports each mapped field it clears, removes the mapped values and keeps the field
    // function.
    assertEquals("Mapper: cleared MappedPressure", output().get(output().size() - 1));
    assertNull(f.sim.getServer().getMappedValues("MappedPressure"));
    assertTrue(f.sim.getFieldFunctionManager().hasFunction("MappedPressure"));
  }

  @Test
  void alternateValuesKeepTheirPositionsWhenAFieldIsRemoved() {
    mapper.setScalarFieldFunctions(new Vector<>(List.of(f.temperature, f.pressure)));
    AlternateValueSpecification alt = mapper.getDefaultTargetSpecification().getAlternateValueSpecification();
    alt.setScalarAlternateValues(new DoubleVector(new double[] {300, 101325}));
    // Removing pressure, the second field, drops its value 101325, and temperature keeps 300.
    mapper.setScalarFieldFunctions(new Vector<>(List.of(f.temperature)));
    assertEquals(new DoubleVector(new double[] {300}), alt.getScalarAlternateValues());
  }
}
