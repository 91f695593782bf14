// Stand-in for the host program's ScalarFieldFunctionsProvider: the scalar field functions a selector offers.
package star.common;

import java.util.Collection;
import java.util.Vector;

public class ScalarFieldFunctionsProvider extends SourceProvider {

  private final RepresentationProvider owner;

  public ScalarFieldFunctionsProvider(RepresentationProvider owner) {
    this.owner = owner;
  }

  /** With no owner, every scalar field function of the simulation the group's filter names. */
  @Override
  public Collection getAllSources(Filterable<?> group) {
    if (owner == null && group instanceof FieldFunctionGroupInput.FieldFunctionFilter) {
      Simulation sim = ((FieldFunctionGroupInput.FieldFunctionFilter) group).getSimulation();
      return new ScalarFieldFunctionPresenterMenuCreator(sim.getFieldFunctionManager(), null).getItems();
    }
    return getAllSources();
  }

  /** The fixed sources when there are any, else the field functions the menu creator includes. */
  @Override
  public Collection getAllSources() {
    Collection fixed = getFixedScalarSources();
    if (fixed != null) {
      return fixed;
    }
    FieldFunctionPresenterMenuCreator creator = getMenuCreator(owner == null ? null : owner.getRepresentation());
    return creator == null ? new Vector<FieldFunction>() : creator.getItems();
  }

  public Collection getFixedScalarSources() {
    return null;
  }

  public FieldFunctionPresenterMenuCreator getMenuCreator(Representation rep) {
    if (!(owner instanceof SimulationProvider)) {
      return null;
    }
    return new ScalarFieldFunctionPresenterMenuCreator(((SimulationProvider) owner).getSimulation().getFieldFunctionManager(), rep);
  }

  @Override
  public void startObservingManagers() {
  }

  @Override
  public void stopObservingManagers() {
  }
}
