// Stand-in for the host program's NeoClassArgument: a class argument of a journaled call.
package star.base.neo;

public class NeoClassArgument implements NeoJournableArgument {

  private final Class<?> type;

  public NeoClassArgument(Class<?> type) {
    this.type = type;
  }

  public String journalText() {
    return type.getSimpleName() + ".class";
  }
}
