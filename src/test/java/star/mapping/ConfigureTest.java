/*
 * Sets up a surface mapper and its default surface target through the public setters, the way a
 * macro would, and checks that each value reads back through the getters. The areas covered are
 * sources, fields, transforms, constraints, alternate values, HTC and nodal-force options, tables,
 * ramping, clipping bounds, the solution interpolation model and the automation block. JUnit makes
 * a new instance for each test method, so every test starts from a fresh Fixture and mapper. The
 * last test checks that values the setters reject are reported to the NeoErrorManager singleton
 * and leave the stored value unchanged.
 */
package star.mapping;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import star.base.neo.DoubleVector;
import star.base.neo.IntVector;
import star.base.neo.NeoErrorManager;
import star.common.ArrayPhysicalQuantityInput;
import star.common.DynamicQuerySelectorInput;
import star.common.EnumeratedOptionInput;
import star.common.PhysicsContinuum;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Table;
import star.coremodule.objectselector.ObjectSelectorInput;

/** Settings made through the public setters, as a macro would, read back through the getters. */
class ConfigureTest {

  final Fixture f = new Fixture();
  final SurfaceDataMapper mapper = f.manager.createSurfaceMapper("Mapper");
  /**
   * The cast relies on a surface mapper's default target being a SurfaceTargetSpecification, which
   * CreateMappersTest asserts. Field initialisers run in order, so the mapper exists before this
   * line asks it for its target.
   */
  final SurfaceTargetSpecification target = (SurfaceTargetSpecification) mapper.getDefaultTargetSpecification();

  @Test
  void sourcesFieldsLimiterAndTransforms() {
    mapper.setSourcePartsInput(new DynamicQuerySelectorInput(List.of(f.wall, f.fluid)));
    target.setTargetPartsInput(new DynamicQuerySelectorInput(List.of(f.wall)));
    mapper.setScalarFieldFunctions(new Vector<>(List.of(f.temperature)));
    mapper.setVectorFieldFunctions(new Vector<>(List.of(f.velocity)));
    target.setMappedValueLimiter(MapperTargetSpecification.MappedValueLimiter.NONE);
    // The getters' results are copied into a Vector so that List equality applies. That comparison
    // is by element order, so the wall must come before the fluid, as they were set.
    assertEquals(List.of(f.wall, f.fluid), new Vector<>(mapper.getSourceObjects()));
    assertEquals(List.of(f.wall), new Vector<>(target.getTargetObjects()));
    assertEquals(List.of(f.temperature), mapper.getScalarFieldFunctions());
    assertEquals(List.of(f.velocity), mapper.getVectorFieldFunctions());
    assertEquals(MapperTargetSpecification.MappedValueLimiter.NONE, target.getMappedValueLimiterEnum());

    // Optional.get throws NoSuchElementException when nothing matches. The test therefore expects
    // the transform manager to already hold a MapperSimpleTransform without one being created.
    MapperSimpleTransform simple = (MapperSimpleTransform) target.getMapperTransformManager().getObjects().stream()
        .filter(t -> t instanceof MapperSimpleTransform).findFirst().get();
    target.setTransform(simple);
    simple.setRotationAngle(90);
    simple.setTranslation(new DoubleVector(new double[] {1, 2, 3}));
    assertSame(simple, target.getTransform());
    assertEquals(90, simple.getRotationAngle());
    assertEquals(new DoubleVector(new double[] {1, 2, 3}), simple.getTranslation());
    assertTrue(target.getChildren().contains(simple));

    HelicalProjectionTransform helix = (HelicalProjectionTransform) target.getMapperTransformManager().getObjects().stream()
        .filter(t -> t instanceof HelicalProjectionTransform).findFirst().get();
    // The pitch goes in as an input object and comes back as a quantity, so it is compared through
    // getValue.
    helix.setPitchInput(new ScalarPhysicalQuantityInput(0.5));
    helix.setAxis(new DoubleVector(new double[] {1, 0, 0}));
    assertEquals(0.5, helix.getPitch().getValue());
    assertEquals(new DoubleVector(new double[] {1, 0, 0}), helix.getAxis());
  }

  @Test
  void constraintsAlternateValuesAndSurfaceOptions() {
    MappingConstraintManager constraints = target.getMappingConstraintManager();
    ProximityConstraint proximity = constraints.getProximityConstraint();
    proximity.setEnabled(true);
    // Absolute mode is switched on before the absolute tolerance is given, which makes 0.01 the
    // tolerance that applies.
    proximity.setIsAbsolute(true);
    proximity.setAbsoluteToleranceInput(new ScalarPhysicalQuantityInput(0.01));
    assertEquals(0.01, proximity.getAbsoluteTolerance().getValue());
    BoundingBoxConstraint box = (BoundingBoxConstraint) constraints.getObjects().stream()
        .filter(c -> c instanceof BoundingBoxConstraint).findFirst().get();
    box.setEnabled(true);
    box.setBoundingBoxTolerance(0.3);
    assertEquals(0.3, box.getBoundingBoxTolerance());
    assertTrue(target.getChildren().contains(target.getAlternateValueSpecification()));

    // Two scalar fields are selected first because alternate values are positional, one per
    // selected scalar field: 300 lines up with temperature and 101325 with pressure.
    mapper.setScalarFieldFunctions(new Vector<>(List.of(f.temperature, f.pressure)));
    AlternateValueSpecificationWithEstimate alt = target.getAlternateValueSpecification();
    alt.setScalarAlternateValues(new DoubleVector(new double[] {300, 101325}));
    assertEquals(new DoubleVector(new double[] {300, 101325}), alt.getScalarAlternateValues());
    // Choosing MAX_COUNT is what brings the max face count object into the alternate value
    // specification's children, as the next line checks.
    alt.setEstimateAlternateValues(new EnumeratedOptionInput<>(alt.getEstimateAlternateValueOption(),
        EstimateAlternateValuesOption.Type.MAX_COUNT));
    assertTrue(alt.getChildren().contains(alt.getMaxFaceCount()));

    target.setIsHTCTarget(true);
    target.getHTCExportOptions().setUseBulkTemperature(true);
    target.getHTCExportOptions().setBulkTemperatureInput(new ScalarPhysicalQuantityInput(350));
    // Turning on the bulk temperature is expected to leave the local reference temperature option
    // off.
    assertFalse(target.getHTCExportOptions().getUseLocalRefTemp());
    assertEquals(350, target.getHTCExportOptions().getBulkTemperature().getValue());
    target.setIsNodalForcesTarget(true);
    target.getComputeNodalForcesOptions().setIsEnabled(true);
    assertTrue(target.getComputeNodalForcesOptions().getIsEnabled());
    assertTrue(target.getChildren().containsAll(List.of(target.getHTCExportOptions(), target.getComputeNodalForcesOptions())));
  }

  @Test
  void tablesRampsBoundsModelsAndAutomation() {
    // The table is given column names X, Y and T, so that X is an existing column when the table
    // target picks its X column.
    Table table = f.sim.getObjectRegistry().create(Table.class, f.sim);
    table.setSilently("DataSets", new star.base.neo.StringVector(List.of("X", "Y", "T")));
    TableTargetSpecification tableTarget = mapper.getTargetSpecificationManager().createTableTargetSpecification("Table");
    tableTarget.setTable(table);
    tableTarget.setXColumn("X");
    assertSame(table, tableTarget.getTable());
    assertEquals("X", tableTarget.getXColumn());

    RampingOperation ramp = mapper.getPostMapOperationManager().createRampingOperation("Ramping");
    ramp.setTargetPartsInput(new ObjectSelectorInput(List.of(f.wall)));
    // Switching the ramp mode to TIMESTEP exposes the time mode object as a child of the ramping
    // operation.
    ramp.setRampOperationModeOption(new EnumeratedOptionInput<>(ramp.getRampOperationModeOptions(), RampOperationModeOption.Type.TIMESTEP));
    assertTrue(ramp.getChildren().contains(ramp.getRampOperationTimeMode()));
    ramp.getRampOperationTimeMode().setTimeRampingArrayInput(new ArrayPhysicalQuantityInput(new DoubleVector(new double[] {0.5, 2})));
    // For the array {0.5, 2}, component 1 is the second value, 2.0.
    assertEquals(2.0, ramp.getRampOperationTimeMode().getTimeRampingArrayInput().getComponent(1));
    // The iteration steps rise (10 then 20). The last test shows that a falling pair such as {2,
    // 1} is rejected.
    ramp.getRampOperationIterationMode().setIterationRampingArray(new IntVector(new int[] {10, 20}));
    assertEquals(new IntVector(new int[] {10, 20}), ramp.getRampOperationIterationMode().getIterationRampingArray());

    ClippingOperation clip = mapper.getPostMapOperationManager().createClippingOperation("Clipping");
    PostMapOperationOnScalarField field = clip.getPostMapOperationOnFieldFunctionManager().createPostMapOperationOnScalarField("Scalar");
    field.setScalarFieldFunctions(new Vector<>(List.of(f.temperature)));
    field.getMinMaxBounds().setUpperBound(500);
    field.getMinMaxBounds().setLowerBound(250);
    assertEquals(List.of(250.0, 500.0), List.of(field.getMinMaxBounds().getLowerBound(), field.getMinMaxBounds().getUpperBound()));
    assertEquals(List.of(f.temperature), field.getScalarFieldFunctions());

    PhysicsContinuum continuum = f.sim.get(PhysicsContinuum.class);
    SolutionInterpolationModel model = f.sim.getServer().create(SolutionInterpolationModel.class, continuum, "Solution Interpolation");
    model.setPerPartMapping(true);
    model.setConservationCorrectionOptionInput(new EnumeratedOptionInput<>(model.getConservationCorrectionOption(),
        ConservationCorrectionOption.Type.ENABLE));
    assertTrue(model.getPerPartMapping());
    assertTrue(model.isConservationEnabled());
    assertEquals(List.of(model.getConservativeMappingModel()), new Vector<>(model.getChildren()));
    // After repartitioning is turned on, the manager is expected to report that it does not use
    // the legacy volume mapper. In MapDataTest, a volume mapper with repartitioning off reports
    // that it used the legacy volume mapper.
    model.setRepartitionTarget(true);
    assertFalse(f.manager.getUseLegacyVolumeMapper());

    MapDataAutomationBlock block = f.sim.getServer().createChild(MapDataAutomationBlock.class, f.sim, "MapData");
    // The automation block's mapper group holds exactly the mappers selected through the input.
    block.setDataMapperGroupInput(new DynamicQuerySelectorInput(List.of(mapper)));
    assertEquals(List.of(mapper), new Vector<>(block.getDataMapperGroup().getObjects()));
  }

  @Test
  void deprecatedMapperSettersActOnTheDefaultTarget() {
    mapper.setProximityCheck(true);
    mapper.setProximityTolerance(0.2);
    mapper.setNormalcyTolerance(10);
    mapper.setEstimateAlternateValues(true);
    mapper.getHTCExportOptions().setAltTRef(280);
    ProximityConstraint proximity = target.getMappingConstraintManager().getProximityConstraint();
    assertTrue(proximity.getEnabled());
    assertEquals(0.2, proximity.getProximityTolerance());
    assertEquals(1, target.getAlternateValueSpecification().getEstimateAlternateValueOption().getSelected());
    assertEquals(280, target.getHTCExportOptions().getAlternateReferenceTemperature());
    assertSame(target.getTargetParts(), mapper.getTargetParts());
  }

  @Test
  void rejectedValuesAreReportedAndNotStored() {
    // The error manager is a singleton that keeps messages across tests, so only the messages
    // added after this count are checked.
    List<String> errors = NeoErrorManager.getSingleton().getMessages();
    int before = errors.size();
    RampOperationIterationMode iterations = mapper.getPostMapOperationManager().createRampingOperation("Ramping")
        .getRampOperationIterationMode();
    IntVector start = iterations.getIterationRampingArray();
    // A falling pair {2, 1} is refused, and the earlier array stays in place.
    iterations.setIterationRampingArray(new IntVector(new int[] {2, 1}));
    assertEquals(start, iterations.getIterationRampingArray());
    MinMaxBounds bounds = mapper.getPostMapOperationManager().createClippingOperation("Clipping")
        .getPostMapOperationOnFieldFunctionManager().createPostMapOperationOnScalarField("Scalar").getMinMaxBounds();
    // A lower bound one above the current upper bound is refused, so the pair stays ordered.
    bounds.setLowerBound(bounds.getUpperBound() + 1);
    assertTrue(bounds.getLowerBound() < bounds.getUpperBound());
    // Exactly two new messages are expected, one for each rejected call.
    assertEquals(2, errors.size() - before);
  }
}
