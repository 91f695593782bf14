/*
 * Checks that the location options report their display names, and that MinMaxVectorBounds keeps
 * only a valid lower/upper pair and reports each rejected one.
 */
package star.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import org.junit.jupiter.api.Test;
import star.base.neo.DoubleVector;
import star.base.neo.NeoErrorManager;
import star.common.Simulation;

class ObjectModelTest {

  @Test
  void locationEnumsTakeTheirNamesFromStarFields() {
    assertEquals("Vertex", DataMapper.SurfaceDataLocationOption.VERTEX.getPresentationName());
    assertEquals("Cell", DataMapper.VolumeTargetDataLocationOption.CELL.getPresentationName());
    assertEquals("Point", DataMapper.TableDataLocationOption.POINT.getPresentationName());
  }

  @Test
  void vectorBoundsKeepAValidPairAndReportTheOthers() {
    Simulation sim = new Simulation();
    MinMaxVectorBounds bounds = sim.getObjectRegistry().create(MinMaxVectorBounds.class, sim);
    List<String> errors = NeoErrorManager.getSingleton().getMessages();
    int before = errors.size();

    // The first pair {0, 1} is kept. {1, 1} is refused because the lower bound equals the upper
    // bound, and three values are refused because a bound needs exactly two. Each refusal adds one
    // message, in call order.
    bounds.setIComponentClippingArray(new DoubleVector(new double[] {0, 1}));
    bounds.setIComponentClippingArray(new DoubleVector(new double[] {1, 1}));
    bounds.setIComponentClippingArray(new DoubleVector(new double[] {0, 1, 2}));

    assertEquals(new DoubleVector(new double[] {0, 1}), bounds.getIComponentClippingArray());
    assertEquals(List.of("The lower bound cannot be greater than or equal the upper bound value.",
        "Two numeric values are required for lower and upper bounds"), errors.subList(before, errors.size()));
  }
}
