// Stand-in for the host program's EnumeratedOptionInput: a constant chosen for an enumerated option.
package star.common;

import star.base.neo.SerializableEnum;

public class EnumeratedOptionInput<E extends Enum<E> & SerializableEnum> {

  private final EnumeratedOption<E> option;
  private final E selected;

  public EnumeratedOptionInput(EnumeratedOption<E> option, E selected) {
    this.option = option;
    this.selected = selected;
  }

  public EnumeratedOption<E> getEnumeratedOption() {
    return option;
  }

  public E getSelectedElement() {
    return selected;
  }
}
