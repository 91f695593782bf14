/*
 * Runs the paste sequence by hand (copy name, create, presentation name, copyProperties) for a
 * mapper, a volume target and a ramping operation. It checks that the settings carry over, that
 * the copy gets its own child objects, and that the source is left unchanged.
 */
package star.mapping;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import star.base.neo.IntVector;
import star.common.DynamicQuerySelectorInput;

/** The sequence the tree's paste types run: formatDisplayNameForCopy, create, setPresentationName, copyProperties. */
class CopyTest {

  final Fixture f = new Fixture();
  final SurfaceDataMapper source = f.manager.createSurfaceMapper("Mapper");

  @Test
  void copiesAMapperWithItsSettingsUnderItsOwnName() {
    source.setVerbosity(true);
    source.setSourceStencil(DataMapper.SurfaceDataLocationOption.VERTEX);
    source.setSourcePartsInput(new DynamicQuerySelectorInput(List.of(f.wall)));
    source.getDefaultTargetSpecification().getMappingConstraintManager().getNormalDirectionConstraint().setEnabled(true);

    String name = f.manager.formatDisplayNameForCopy(source);
    // Passing the source's runtime class makes the copy the same mapper type as the source.
    DataMapper copy = f.manager.createMapper(source.getClass(), name);
    copy.setPresentationName(name);
    copy.copyProperties(source);

    assertEquals("Copy of Mapper", copy.getPresentationName());
    assertTrue(copy.getVerbosity());
    assertEquals(DataMapper.VERTEX, copy.getSourceStencil());
    assertEquals(List.of(f.wall), new Vector<>(copy.getSourceObjects()));
    MapperTargetSpecification spec = copy.getDefaultTargetSpecification();
    // The copy's default target is a new object whose back link points to the copy, not to the
    // source mapper.
    assertNotSame(source.getDefaultTargetSpecification(), spec);
    assertSame(copy, spec.getDataMapper());
    assertTrue(spec.getMappingConstraintManager().getProximityConstraint().getEnabled());
    // Copying does not take the source parts away from the source mapper.
    assertFalse(source.getSourceObjects().isEmpty());
  }

  @Test
  void copiesATargetAndAnOperation() {
    MapperTargetSpecificationManager specs = source.getTargetSpecificationManager();
    VolumeTargetSpecification volume = specs.createVolumeTargetSpecification("Volume");
    volume.setTargetStencil(DataMapper.VolumeTargetDataLocationOption.VERTEX);
    String name = specs.formatDisplayNameForCopy(volume);
    VolumeTargetSpecification copy = specs.createVolumeTargetSpecification(name);
    copy.setPresentationName(name);
    copy.copyProperties(volume);
    assertEquals("Copy of Volume", copy.getPresentationName());
    assertEquals(DataMapper.VERTEX, copy.getTargetStencil());

    PostMapOperationManager ops = source.getPostMapOperationManager();
    RampingOperation ramp = ops.createRampingOperation("Ramping");
    ramp.getRampOperationIterationMode().setIterationRampingArray(new IntVector(new int[] {5, 50}));
    // The ramp copy is created under the formatted copy name and given no separate presentation
    // name.
    RampingOperation rampCopy = ops.createRampingOperation(ops.formatDisplayNameForCopy(ramp));
    rampCopy.copyProperties(ramp);
    assertEquals(new IntVector(new int[] {5, 50}), rampCopy.getRampOperationIterationMode().getIterationRampingArray());
    assertNotSame(ramp.getRampOperationIterationMode(), rampCopy.getRampOperationIterationMode());
    // The ramp took index 1, and the copy, created next, takes 2, because operation indexes follow
    // creation order.
    assertEquals(2, rampCopy.getIndex());
  }
}
