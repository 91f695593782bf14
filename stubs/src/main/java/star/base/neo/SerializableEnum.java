// Stand-in for the host program's SerializableEnum: an enum that the server stores as an int.
package star.base.neo;

public interface SerializableEnum {

  int getValue();

  class Utils {

    /** The constant of cls whose value is the given int, or null. */
    public static <E extends Enum<E> & SerializableEnum> E getElement(Class<E> cls, int value) {
      for (E e : cls.getEnumConstants()) {
        if (e.getValue() == value) {
          return e;
        }
      }
      return null;
    }
  }
}
