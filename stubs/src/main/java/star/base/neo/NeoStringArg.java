// Stand-in for the host program's NeoStringArg: a string argument of a journaled call.
package star.base.neo;

public class NeoStringArg implements NeoJournableArgument {

  private final String value;

  public NeoStringArg(String value) {
    this.value = value;
  }

  public String journalText() {
    return "\"" + value + "\"";
  }
}
