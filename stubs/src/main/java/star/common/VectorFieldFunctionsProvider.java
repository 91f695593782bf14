// Stand-in for the host program's VectorFieldFunctionsProvider: the vector field functions a selector offers.
package star.common;

import java.util.Collection;
import java.util.Vector;

public class VectorFieldFunctionsProvider extends SourceProvider {

  private final RepresentationProvider owner;

  public VectorFieldFunctionsProvider(RepresentationProvider owner) {
    this.owner = owner;
  }

  /** With no owner, every vector field function of the simulation the group's filter names. */
  @Override
  public Collection getAllSources(Filterable<?> group) {
    if (owner == null && group instanceof FieldFunctionGroupInput.FieldFunctionFilter) {
      Simulation sim = ((FieldFunctionGroupInput.FieldFunctionFilter) group).getSimulation();
      return new VectorFieldFunctionPresenterMenuCreator(sim.getFieldFunctionManager(), null).getItems();
    }
    return getAllSources();
  }

  /** The fixed sources when there are any, else the field functions the menu creator includes. */
  @Override
  public Collection getAllSources() {
    Collection fixed = getFixedVectorSources();
    if (fixed != null) {
      return fixed;
    }
    FieldFunctionPresenterMenuCreator creator = getMenuCreator(owner == null ? null : owner.getRepresentation());
    return creator == null ? new Vector<FieldFunction>() : creator.getItems();
  }

  public Collection getFixedVectorSources() {
    return null;
  }

  public FieldFunctionPresenterMenuCreator getMenuCreator(Representation rep) {
    if (!(owner instanceof SimulationProvider)) {
      return null;
    }
    return new VectorFieldFunctionPresenterMenuCreator(((SimulationProvider) owner).getSimulation().getFieldFunctionManager(), rep);
  }

  @Override
  public void startObservingManagers() {
  }

  @Override
  public void stopObservingManagers() {
  }
}
