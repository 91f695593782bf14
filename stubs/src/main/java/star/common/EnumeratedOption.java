// Stand-in for the host program's EnumeratedOption: a server object holding one constant of an
// enum, stored as the constant's value under "Selected".
package star.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoJournableArgument;
import star.base.neo.SerializableEnum;

public class EnumeratedOption<E extends Enum<E> & SerializableEnum> extends NamedObject {

  public EnumeratedOption(ClientServerObjectKey key) {
    super(key);
  }

  /** The enum class, read from the subclass's type argument. */
  public Class<E> getElementClass() {
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
      Type t = c.getGenericSuperclass();
      if (t instanceof ParameterizedType && ((ParameterizedType) t).getActualTypeArguments()[0] instanceof Class) {
        return (Class<E>) ((ParameterizedType) t).getActualTypeArguments()[0];
      }
    }
    throw new IllegalStateException(getClass() + " names no enum");
  }

  public int getSelected() {
    return getInt("Selected");
  }

  public void setSelected(int value) {
    methodToJournal("setSelected", new NeoJournableArgument[] {() -> journalText(SerializableEnum.Utils.getElement(getElementClass(), value))});
    set("Selected", value);
    getChangedObservable().notifyObservers();
  }

  public void setSelected(E value) {
    setSelected(value.getValue());
  }

  public E getSelectedElement() {
    return SerializableEnum.Utils.getElement(getElementClass(), getSelected());
  }

  public EnumeratedOptionInput<E> getSelectedInput() {
    return new EnumeratedOptionInput<>(this, getSelectedElement());
  }

  public void setSelectedInput(EnumeratedOptionInput<E> input) {
    setSelected(input.getSelectedElement());
  }

  public EnumeratedOptionInput<E> getOption() {
    return getSelectedInput();
  }

  public void setOption(EnumeratedOptionInput<E> input) {
    setSelectedInput(input);
  }
}
