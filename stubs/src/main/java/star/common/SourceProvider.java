// Stand-in for the host program's SourceProvider: the objects a group selector may choose from.
package star.common;

import java.util.Collection;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;

public abstract class SourceProvider {

  /** Told when the sources change; the selector that shows them listens to sourcesChanged. */
  protected NeoObserver _sourcesChangedObserver = new NeoObserver() {
    @Override
    public void update(NeoSubject source, Object message) {
      sourcesChanged.notifyObservers();
    }
  };

  private final NeoSubject sourcesChanged = new NeoSubject();

  public abstract Collection getAllSources();

  public abstract void startObservingManagers();

  public abstract void stopObservingManagers();

  public NeoSubject getSourcesChanged() {
    return sourcesChanged;
  }
}
