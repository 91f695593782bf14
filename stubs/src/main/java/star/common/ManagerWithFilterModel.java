// Stand-in for the host program's ManagerWithFilterModel: a manager whose contents a selector edits.
package star.common;

import java.util.Collection;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;

public abstract class ManagerWithFilterModel<T extends ClientServerObject> extends ClientServerObjectManager<T> {

  public ManagerWithFilterModel(ClientServerObjectKey key) {
    super(key);
  }

  /** Replaces the contents with the given objects, held elsewhere, and notifies. */
  public void setObjects(Collection<? extends T> objects) {
    methodToJournal("setObjects", new NeoJournableArgument[] {new NeoJournalObjectVectorArg(objects)});
    replaceObjects(objects);
  }
}
