// Stand-in for the host program's ArrayPhysicalQuantity: an array setting stored under "Value".
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoJournableArgument;
import star.base.neo.StringVector;

public class ArrayPhysicalQuantity extends ClientServerObject {

  public ArrayPhysicalQuantity(ClientServerObjectKey key) {
    super(key);
  }

  /** The stored values; the labels name the components. */
  public ArrayPhysicalQuantityInput getInput(StringVector componentLabels) {
    return new ArrayPhysicalQuantityInput(getDoubleVector("Value"));
  }

  public void setInput(ArrayPhysicalQuantityInput input) {
    methodToJournal("setInput", new NeoJournableArgument[] {input});
    set("Value", input.getValues());
  }
}
