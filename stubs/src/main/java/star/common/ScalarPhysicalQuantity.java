// Stand-in for the host program's ScalarPhysicalQuantity: a scalar setting stored under "Value".
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoJournableArgument;

public class ScalarPhysicalQuantity extends ClientServerObject {

  public ScalarPhysicalQuantity(ClientServerObjectKey key) {
    super(key);
  }

  public double getValue() {
    return getDouble("Value");
  }

  public void setValue(double v) {
    methodToJournal("setValue", new NeoJournableArgument[] {() -> String.valueOf(v)});
    set("Value", v);
  }

  public ScalarPhysicalQuantityInput getInput() {
    return new ScalarPhysicalQuantityInput(getValue());
  }

  public void setInput(ScalarPhysicalQuantityInput input) {
    setValue(input.getValue());
  }

  /** The value the input would give. */
  public double previewValue(ScalarPhysicalQuantityInput input) {
    return input.getValue();
  }
}
