// Stand-in for the host program's NeoPropertyArg: a property-map argument of a journaled call.
package star.base.neo;

public class NeoPropertyArg implements NeoJournableArgument {

  private final NeoProperty value;

  public NeoPropertyArg(NeoProperty value) {
    this.value = value;
  }

  public String journalText() {
    return "NeoProperty.fromString(\"" + value + "\")";
  }
}
