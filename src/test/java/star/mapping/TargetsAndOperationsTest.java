/*
 * Adds each kind of target, post-map operation and per-field entry through its manager, and checks
 * naming, indexing, journaling and deletion. The default target is expected to survive every
 * delete call.
 */
package star.mapping;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class TargetsAndOperationsTest {

  final Fixture f = new Fixture();
  final SurfaceDataMapper mapper = f.manager.createSurfaceMapper("Mapper");
  final MapperTargetSpecificationManager specs = mapper.getTargetSpecificationManager();

  @Test
  void addsEachTargetTypeAndDeletesAllButTheDefault() {
    MapperTargetSpecification def = mapper.getDefaultTargetSpecification();
    SurfaceTargetSpecification surface = specs.createSurfaceTargetSpecification("Surface");
    VolumeTargetSpecification volume = specs.createVolumeTargetSpecification("Volume");
    BeamTargetSpecification beam = specs.createBeamTargetSpecification("Beam");
    TableTargetSpecification table = specs.createTableTargetSpecification("Table");
    ParcelDataMapperTargetSpecification parcel = specs.createParcelDataMapperTargetSpecification("Parcel");
    BoundarySamplesTargetSpecification samples = specs.createBoundarySamplesTargetSpecification("Samples");
    // The default target already holds the name Surface, so the new surface target becomes
    // "Surface 2".
    assertEquals("Surface 2", surface.getPresentationName());
    assertTrue(f.lastJournal().contains("createBoundarySamplesTargetSpecification(\"Samples\")"));
    // Seven means the default target plus the six created here.
    assertEquals(7, specs.getObjects().size());
    assertFalse(surface.isADefaultTargetSpecification());

    specs.deleteMapperTargetSpecification(surface);
    // Deleting the default target is refused, both on its own and inside the bulk delete, so only
    // the default is left and it is still the mapper's default.
    specs.deleteMapperTargetSpecification(def);
    specs.deleteMapperTargetSpecifications(new Vector<>(List.of(def, volume, beam, table, parcel, samples)));
    assertEquals(List.of(def), new Vector<>(specs.getObjects()));
    assertSame(def, mapper.getDefaultTargetSpecification());
  }

  @Test
  void addsAndDeletesPostMapOperationsWithUniqueIndexes() {
    PostMapOperationManager ops = mapper.getPostMapOperationManager();
    RampingOperation ramp = ops.createRampingOperation("Ramping");
    ClippingOperation clip = ops.createClippingOperation("Clipping");
    RotationCorrectionOperation rot = ops.createRotationCorrectionOperation("Rotation Correction");
    AreaIntegrationOperation area = ops.createAreaIntegrationOperation("Area Integration");
    // Operations are indexed 1 to 4 in the order they were created.
    assertEquals(List.of(1, 2, 3, 4), List.of(ramp.getIndex(), clip.getIndex(), rot.getIndex(), area.getIndex()));
    ops.deletePostMapOperation(clip);
    // The freed index 2 is not reused, so the new clipping operation takes 5.
    assertEquals(5, ops.createClippingOperation("Clipping").getIndex());
    ops.deletePostMapOperations(new Vector<>(List.of(ramp, rot)));
    // The area integration operation and the new clipping operation remain.
    assertEquals(2, ops.getObjects().size());
    assertTrue(f.lastJournal().contains(".deletePostMapOperations(new NeoObjectVector("));
  }

  @Test
  void areaIntegrationOptionJournalsItsGetter() {
    AreaIntegrationOperation area = mapper.getPostMapOperationManager().createAreaIntegrationOperation("Area Integration");
    // Setting the mode through an input object is journaled as a setSelected call on the options
    // getter.
    area.setAreaIntegrationOperationModeOption(new star.common.EnumeratedOptionInput<>(
        area.getAreaIntegrationOperationModeOptions(), AreaIntegrationOperationModeOption.Type.SECOND_ORDER));
    assertTrue(f.lastJournal().endsWith(
        ".getAreaIntegrationOperationModeOptions().setSelected(AreaIntegrationOperationModeOption.Type.SECOND_ORDER);"));
  }

  @Test
  void addsAndDeletesPerFieldEntries() {
    ClippingOperation clip = mapper.getPostMapOperationManager().createClippingOperation("Clipping");
    PostMapOperationOnFieldFunctionManager fields = clip.getPostMapOperationOnFieldFunctionManager();
    PostMapOperationOnScalarField scalar = fields.createPostMapOperationOnScalarField("Scalar");
    PostMapOperationOnVectorField vector = fields.createPostMapOperationOnVectorField("Vector");
    PostMapOperationOnVectorMagnitudeField magnitude = fields.createPostMapOperationOnVectorMagnitudeField("Vector Magnitude");
    assertSame(clip, scalar.getPostMapOperation());
    // A new vector magnitude entry starts with its lower bound below its upper bound.
    assertTrue(magnitude.getMinMaxBounds().getLowerBound() < magnitude.getMinMaxBounds().getUpperBound());
    fields.deletePostMapOperationOnFieldFunction(scalar);
    fields.deletePostMapOperationOnFieldFunctions(new Vector<>(List.of(vector)));
    // Deleting single entries and deleting a list of entries both work, which leaves only the
    // magnitude entry.
    assertEquals(List.of(magnitude), new Vector<>(fields.getObjects()));
    assertTrue(f.lastJournal().contains(".deletePostMapOperationOnFieldFunctions(new NeoObjectVector("));
  }
}
