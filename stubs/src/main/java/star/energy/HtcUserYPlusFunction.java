// Stand-in for the host program's HtcUserYPlusFunction: the heat transfer coefficient field
// function evaluated at a user y+, held in its "UserYPlus" quantity.
package star.energy;

import star.base.neo.ClientServerObjectKey;
import star.common.FieldFunction;
import star.common.ScalarPhysicalQuantity;

public class HtcUserYPlusFunction extends FieldFunction {

  public HtcUserYPlusFunction(ClientServerObjectKey key) {
    super(key);
  }

  public ScalarPhysicalQuantity getUserYplus() {
    return (ScalarPhysicalQuantity) getClientServerObject("UserYPlus");
  }
}
