// Stand-in for the host program's ScalarPhysicalQuantityInput: a value entered for a quantity.
package star.common;

public class ScalarPhysicalQuantityInput implements star.base.neo.NeoJournableArgument {

  private final double value;

  public ScalarPhysicalQuantityInput(double value) {
    this.value = value;
  }

  public double getValue() {
    return value;
  }

  @Override
  public String journalText() {
    return "new ScalarPhysicalQuantityInput(" + value + ")";
  }
}
