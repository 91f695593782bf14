// Stand-in for the host program's SourceProvider: the objects a group selector may choose from.
package star.common;

import java.util.Collection;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;

public abstract class SourceProvider {

  /**
   * Told when the sources change. The stand-in's selectors read the sources each time they open,
   * so there is nothing to refresh.
   */
  protected NeoObserver _sourcesChangedObserver = new NeoObserver() {
    @Override
    public void update(NeoSubject source, Object message) {
    }
  };

  public abstract Collection getAllSources();

  /** The sources that the given group may choose from. */
  public Collection getAllSources(Filterable<?> group) {
    return getAllSources();
  }

  public abstract void startObservingManagers();

  public abstract void stopObservingManagers();
}
