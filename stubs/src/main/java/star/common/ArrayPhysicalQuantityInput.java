// Stand-in for the host program's ArrayPhysicalQuantityInput: values entered for an array quantity.
package star.common;

import star.base.neo.DoubleVector;

public class ArrayPhysicalQuantityInput implements star.base.neo.NeoJournableArgument {

  private final DoubleVector values;

  public ArrayPhysicalQuantityInput(DoubleVector values) {
    this.values = new DoubleVector(values);
  }

  public int getSize() {
    return values.size();
  }

  public double getComponent(int i) {
    return values.getComponent(i);
  }

  public DoubleVector getValues() {
    return values;
  }

  @Override
  public String journalText() {
    return "new ArrayPhysicalQuantityInput(" + star.base.neo.ClientServerObject.journalText(values) + ")";
  }
}
