// Stand-in for the host program's FlexibleEnumeratedOption: an enumerated option whose offered
// constants may vary.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.SerializableEnum;

public class FlexibleEnumeratedOption<E extends Enum<E> & SerializableEnum> extends EnumeratedOption<E> {

  public FlexibleEnumeratedOption(ClientServerObjectKey key) {
    super(key);
  }
}
