// Stand-in for the host program's StarBeanProperty annotation: a getter shown as a property-sheet row.
package star.locale.annotation;

import java.beans.PropertyEditor;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StarBeanProperty {

  String display();

  String hint();

  boolean expert() default false;

  boolean hidden() default false;

  boolean readOnly() default false;

  boolean autolink() default false;

  Class<? extends PropertyEditor> editor() default PropertyEditor.class;

  String link() default "";

  int index() default 0;

  BooleanValue[] booleanValues() default {};

  @Retention(RetentionPolicy.RUNTIME)
  @interface BooleanValue {

    String key();

    boolean value();
  }
}
