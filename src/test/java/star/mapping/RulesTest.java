/*
 * Checks which mapping methods a target offers, depending on the source stencil, the target type
 * and the transform, and how the normal direction constraint forces the proximity constraint.
 */
package star.mapping;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class RulesTest {

  final Fixture f = new Fixture();

  @Test
  void offeredMethodsFollowTheStencilsAndTheTransform() {
    SurfaceDataMapper surface = f.manager.createSurfaceMapper("Surface");
    SurfaceTargetSpecification target = (SurfaceTargetSpecification) surface.getDefaultTargetSpecification();
    assertEquals(List.of("Least Squares", "Exact Imprint", "Approximate Imprint", "Nearest Neighbor"), target.mappingMethodTags());
    target.setDataMappingMethodString("Exact Imprint");
    TableTargetSpecification table = surface.getTargetSpecificationManager().createTableTargetSpecification("Table");
    assertEquals(List.of("Least Squares", "Nearest Neighbor"), table.mappingMethodTags());

    target.setTransformType(MapperTransform.IDEALIZATION);
    assertEquals(List.of("Least Squares", "Nearest Neighbor"), target.mappingMethodTags());
    assertEquals("Least Squares", target.getDataMappingMethodString());

    surface.setSourceStencil(DataMapper.SurfaceDataLocationOption.VERTEX);
    // A VERTEX source stencil puts Shape function at the front of the list for both the surface
    // and the table targets.
    assertEquals(List.of("Shape function", "Least Squares", "Nearest Neighbor"), target.mappingMethodTags());
    assertEquals(List.of("Shape function", "Least Squares", "Nearest Neighbor"), table.mappingMethodTags());

    VolumeDataMapper volume = f.manager.createVolumeMapper("Volume");
    assertEquals(List.of("Least Squares", "Nearest Neighbor"), volume.getDefaultTargetSpecification().mappingMethodTags());
    MapperTargetSpecification samples = f.manager.createMapper(BoundarySamplesDataMapper.class, "Samples").getDefaultTargetSpecification();
    assertEquals("Average", samples.mappingMethodTags().firstElement());
    // A boundary samples target offers eight methods, starting with Average.
    assertEquals(8, samples.mappingMethodTags().size());
  }

  @Test
  void normalDirectionSwitchesProximityOnAndKeepsItOn() {
    MappingConstraintManager constraints = f.manager.createSurfaceMapper("Surface").getDefaultTargetSpecification()
        .getMappingConstraintManager();
    ProximityConstraint proximity = constraints.getProximityConstraint();
    proximity.setIsAbsolute(true);
    // Enabling normal direction turns proximity on in relative mode with a tolerance of 1.0,
    // overriding the absolute mode set just before.
    constraints.getNormalDirectionConstraint().setEnabled(true);
    assertTrue(proximity.getEnabled());
    assertFalse(proximity.getIsAbsolute());
    assertEquals(1.0, proximity.getProximityTolerance());
    proximity.setEnabled(false);
    // While normal direction is on, switching proximity off has no effect.
    assertTrue(proximity.getEnabled());
  }
}
