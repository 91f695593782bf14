// Stand-in for the host program's Localizer: the display text of the calling class's fields.
package star.locale;

import star.locale.annotation.StarField;

public class Localizer {

  private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

  /**
   * The @StarField text of the field or enum constant called name in the calling class or a class
   * enclosing it; the name itself when there is none.
   */
  public static String getField(String name) {
    for (Class<?> c = WALKER.getCallerClass(); c != null; c = c.getEnclosingClass()) {
      try {
        StarField f = c.getDeclaredField(name).getAnnotation(StarField.class);
        if (f != null) {
          return f.value();
        }
      } catch (NoSuchFieldException e) {
        // look in the enclosing class
      }
    }
    return name;
  }
}
