// Stand-in for the host program's NeoJournalObjectVectorArg: a list of objects as a journaled argument.
package star.base.neo;

import java.util.Collection;
import java.util.StringJoiner;

public class NeoJournalObjectVectorArg implements NeoJournableArgument {

  private final Collection<? extends ClientServerObject> objects;

  public NeoJournalObjectVectorArg(Collection<? extends ClientServerObject> objects) {
    this.objects = objects;
  }

  public String journalText() {
    StringJoiner j = new StringJoiner(", ", "new NeoObjectVector(new Object[] {", "})");
    for (ClientServerObject o : objects) {
      j.add(o.asJournalSymbol());
    }
    return j.toString();
  }
}
