// Stand-in for the host program's StarBeanNode: a tree node that shows one bean of the simulation,
// with a property sheet row for each getter annotated @StarBeanProperty.
package star.coremodule;

import java.beans.PropertyEditor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.util.lookup.Lookups;
import star.base.neo.ClientServerObject;
import star.base.neo.NeoJournableArgument;
import star.base.neo.ObjectRegistry;
import star.common.GroupInput;
import star.coremodule.beaninfo.ValueEditors;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

public class StarBeanNode extends AbstractNode {

  private final Object object;
  private final Map<String, Boolean> writeAllowed = new HashMap<>();

  public StarBeanNode(Object object, Children children) {
    super(children, Lookups.singleton(object));
    this.object = object;
  }

  public Object getObject() {
    return object;
  }

  protected void setPropertyWriteAllowed(String propertyName, boolean allowed) {
    writeAllowed.put(propertyName, allowed);
    firePropertySetsChange(null, null);
  }

  @Override
  protected Sheet createSheet() {
    Sheet sheet = Sheet.createDefault();
    List<Row> rows = new ArrayList<>();
    // A class marked @StarBean(inherit = false) shows only the rows of the getters it declares itself.
    StarBean bean = object.getClass().getAnnotation(StarBean.class);
    Method[] getters = bean != null && !bean.inherit() ? object.getClass().getDeclaredMethods() : object.getClass().getMethods();
    for (Method getter : getters) {
      StarBeanProperty a = getter.getAnnotation(StarBeanProperty.class);
      String name = getter.getName().replaceFirst("^(get|is)", "");
      if (a != null && !a.hidden() && getter.getParameterCount() == 0 && !name.equals(getter.getName())
          && java.lang.reflect.Modifier.isPublic(getter.getModifiers()) && !getter.isBridge()) {
        rows.add(new Row(name, getter, a));
      }
    }
    rows.sort(Comparator.comparingInt((Row r) -> r.annotation.index()).thenComparing(Row::getDisplayName));
    sheet.get(Sheet.PROPERTIES).put(rows.toArray(new Node.Property<?>[0]));
    return sheet;
  }

  /** The setter of the row: set + name, or set + name without its "Enum" ending, taking the getter's type. */
  private Method setter(String name, Class<?> type) {
    for (String n : List.of(name, name.replaceFirst("Enum$", ""))) {
      try {
        return object.getClass().getMethod("set" + n, type);
      } catch (NoSuchMethodException e) {
        // try the next name
      }
    }
    return null;
  }

  /** One property sheet row, read and written through the bean's getter and setter. */
  private class Row extends Node.Property<Object> {

    final String name;
    final Method getter;
    final Method setter;
    final StarBeanProperty annotation;

    Row(String name, Method getter, StarBeanProperty annotation) {
      super((Class<Object>) getter.getReturnType());
      this.name = name;
      this.getter = getter;
      this.annotation = annotation;
      this.setter = annotation.readOnly() ? null : setter(name, getter.getReturnType());
      setName(name);
      setDisplayName(annotation.display());
      setShortDescription(annotation.hint());
      setExpert(annotation.expert());
    }

    @Override
    public boolean canRead() {
      return true;
    }

    @Override
    public boolean canWrite() {
      return setter != null && writeAllowed.getOrDefault(name, true);
    }

    @Override
    public Object getValue() throws InvocationTargetException {
      try {
        return getter.invoke(object);
      } catch (IllegalAccessException e) {
        throw new InvocationTargetException(e);
      }
    }

    @Override
    public void setValue(Object value) throws InvocationTargetException {
      if (!canWrite()) {
        throw new IllegalAccessError(name + " is read-only");
      }
      ClientServerObject bean = (ClientServerObject) object;
      ObjectRegistry registry = bean.getObjectRegistry();
      String path = bean.asJournalSymbol() + ".";
      List<String> held;
      registry.holdJournal();
      try {
        setter.invoke(object, value);
      } catch (IllegalAccessException e) {
        throw new InvocationTargetException(e);
      } finally {
        held = registry.releaseJournal();
      }
      // The journal keeps the setter's own line, or the lines of the bean's host objects that it
      // handed the value on to; else the row writes its call of the setter. Other lines are what
      // the setter does again when the line is replayed.
      List<String> own = held.stream().filter(line -> line.startsWith(path)).collect(Collectors.toList());
      if (!own.isEmpty()) {
        own.forEach(registry::journal);
        return;
      }
      String text = !(value instanceof GroupInput) ? ClientServerObject.journalText(value)
          : "(" + ClientServerObject.journalTypeName(value.getClass()) + ") " + path + getter.getName()
              + "().createNewInput(" + ClientServerObject.journalText(((GroupInput<?>) value).getObjects()) + ")";
      bean.methodToJournal(setter.getName(), new NeoJournableArgument[] {() -> text});
    }

    @Override
    public PropertyEditor getPropertyEditor() {
      if (annotation.editor() != PropertyEditor.class) {
        try {
          return annotation.editor().getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
      PropertyEditor editor = ValueEditors.forType(getValueType());
      return editor != null ? editor : super.getPropertyEditor();
    }
  }
}
