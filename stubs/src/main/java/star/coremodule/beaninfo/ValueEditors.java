// Stand-in for the host program's property editors of its value types: plain text, combo and
// checklist editors for the values the module's property sheet rows hold.
package star.coremodule.beaninfo;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import star.base.neo.ClientServerObject;
import star.base.neo.DoubleVector;
import star.base.neo.IntVector;
import star.base.neo.Localizable;
import star.base.neo.NamedObject;
import star.base.neo.SerializableEnum;
import star.base.neo.StringVector;
import star.common.ArrayPhysicalQuantityInput;
import star.common.BaseInputEditor;
import star.common.DynamicQuerySelectorInput;
import star.common.EnumeratedOptionInput;
import star.common.ManagerWithFilterModel;
import star.common.PartGroup;
import star.common.PartManager;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.common.Table;
import star.common.TableManager;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.annotation.StarBean;
import star.mapping.BoundarySamplesDataMapper;
import star.mapping.ParcelDataMapper;

public class ValueEditors {

  /** The editor of a host value type, or null for the NetBeans default. */
  public static java.beans.PropertyEditor forType(Class<?> type) {
    if (type == ScalarPhysicalQuantityInput.class) {
      return new Text(v -> String.valueOf(((ScalarPhysicalQuantityInput) v).getValue()),
          t -> new ScalarPhysicalQuantityInput(Double.parseDouble(t.trim())));
    } else if (type == ArrayPhysicalQuantityInput.class) {
      return new Text(v -> ((ArrayPhysicalQuantityInput) v).getValues().toString(),
          t -> new ArrayPhysicalQuantityInput(new DoubleVector(parts(t).stream().mapToDouble(Double::parseDouble).toArray())));
    } else if (type == DoubleVector.class) {
      return new Text(Object::toString, t -> new DoubleVector(parts(t).stream().mapToDouble(Double::parseDouble).toArray()));
    } else if (type == IntVector.class) {
      return new Text(Object::toString, t -> new IntVector(parts(t).stream().mapToInt(Integer::parseInt).toArray()));
    } else if (type == StringVector.class) {
      return new Text(Object::toString, t -> new StringVector(parts(t)));
    } else if (type.isEnum() && SerializableEnum.class.isAssignableFrom(type)) {
      return new Combo() {
        @Override
        protected List<?> options() {
          return Arrays.asList(type.getEnumConstants());
        }
      };
    } else if (type == EnumeratedOptionInput.class) {
      return new Combo() {
        @Override
        protected List<?> options() {
          EnumeratedOptionInput<?> v = (EnumeratedOptionInput<?>) getValue();
          return Arrays.stream(v.getEnumeratedOption().getElementClass().getEnumConstants())
              .map(e -> new EnumeratedOptionInput(v.getEnumeratedOption(), (Enum) e)).collect(Collectors.toList());
        }

        @Override
        protected String label(Object o) {
          return o == null ? "" : super.label(((EnumeratedOptionInput<?>) o).getSelectedElement());
        }
      };
    } else if (type == Table.class) {
      return new Combo() {
        @Override
        protected List<?> options() {
          List<Object> tables = new ArrayList<>();
          tables.add(null);
          tables.addAll(getSimulation().get(TableManager.class).getObjects());
          return tables;
        }
      };
    } else if (type == DynamicQuerySelectorInput.class) {
      return selector(v -> ((DynamicQuerySelectorInput) v).getGroup(), v -> ((DynamicQuerySelectorInput) v).getSelected(),
          chosen -> new DynamicQuerySelectorInput((List) chosen));
    } else if (type == ObjectSelectorInput.class) {
      return selector(v -> ((ObjectSelectorInput) v).getGroup(), v -> ((ObjectSelectorInput) v).getSelectedInstances(),
          chosen -> new ObjectSelectorInput((List) chosen));
    }
    return null;
  }

  /** A checklist of what the input's group may hold. */
  private static Checklist selector(Function<Object, ManagerWithFilterModel<?>> group, Function<Object, Collection<?>> selected,
      Function<List<Object>, Object> make) {
    return new Checklist() {
      @Override
      protected Collection<?> candidates() {
        return ValueEditors.candidates(group.apply(getValue()), getSimulation());
      }

      @Override
      protected Collection<?> chosen() {
        return selected.apply(getValue());
      }

      @Override
      protected Object make(List<Object> chosen) {
        return make.apply(chosen);
      }
    };
  }

  private static List<String> parts(String text) {
    String t = text.trim().replaceAll("^\\[|\\]$", "").trim();
    return t.isEmpty() ? new ArrayList<>() : Arrays.stream(t.split(",")).map(String::trim).collect(Collectors.toList());
  }

  /**
   * What a group may hold: the Lagrangian phases for a parcel mapper's sources, the boundary-track
   * samples for a boundary-samples mapper's, parts for another part group, else the simulation's
   * objects of its managed type.
   */
  static Collection<?> candidates(ManagerWithFilterModel<?> group, Simulation sim) {
    Object owner = group == null ? null : group.getParent();
    if (owner instanceof ParcelDataMapper || owner instanceof BoundarySamplesDataMapper) {
      return hostObjects(sim.getChildren(), owner instanceof ParcelDataMapper ? "star.lagrangian.LagrangianPhase"
          : "star.lagrangian.tracks.BoundaryTrackSamples", new ArrayList<>());
    }
    if (group == null || group instanceof PartGroup) {
      return sim.get(PartManager.class).getObjects();
    }
    List<Object> found = new ArrayList<>();
    for (Object child : sim.getChildren()) {
      if (child instanceof star.base.neo.ClientServerObjectManager) {
        for (Object o : ((star.base.neo.ClientServerObjectManager<?>) child).getObjects()) {
          if (group.getManagedType().isInstance(o)) {
            found.add(o);
          }
        }
      }
    }
    return found;
  }

  /** The objects of the named host class among the given objects and the members of the managers among them. */
  private static List<Object> hostObjects(Collection<?> objects, String className, List<Object> found) {
    for (Object o : objects) {
      if (((ClientServerObject) o).getKey().getServerClassName().equals(className)) {
        found.add(o);
      } else if (o instanceof star.base.neo.ClientServerObjectManager) {
        hostObjects(((star.base.neo.ClientServerObjectManager<?>) o).getObjects(), className, found);
      }
    }
    return found;
  }

  /** The text an object is shown by. */
  static String label(Object o) {
    if (o == null) {
      return "";
    } else if (o instanceof Localizable) {
      return ((Localizable) o).getPresentationName();
    } else if (o instanceof NamedObject) {
      return ((NamedObject) o).getPresentationName();
    } else if (o instanceof ClientServerObject) {
      StarBean bean = o.getClass().getAnnotation(StarBean.class);
      return bean != null ? bean.display() : ((ClientServerObject) o).getMenuPresentationName();
    }
    return o.toString();
  }

  /** A value edited as one line of text. */
  public static class Text extends BaseInputEditor {

    private final Function<Object, String> format;
    private final Function<String, Object> parse;

    Text(Function<Object, String> format, Function<String, Object> parse) {
      this.format = format;
      this.parse = parse;
    }

    @Override
    public String getAsText() {
      return getValue() == null ? "" : format.apply(getValue());
    }

    @Override
    public void setAsText(String text) {
      try {
        setValue(parse.apply(text));
      } catch (RuntimeException e) {
        throw new IllegalArgumentException("Not a valid value: " + text, e);
      }
    }

    @Override
    public boolean supportsCustomEditor() {
      return false;
    }
  }

  /** A value chosen from a list of options, shown by their labels. */
  public abstract static class Combo extends BaseInputEditor {

    protected abstract List<?> options();

    protected String label(Object o) {
      return ValueEditors.label(o);
    }

    @Override
    public String[] getTags() {
      return options().stream().map(this::label).toArray(String[]::new);
    }

    @Override
    public String getAsText() {
      return label(getValue());
    }

    @Override
    public void setAsText(String text) {
      for (Object o : options()) {
        if (label(o).equals(text)) {
          setValue(o);
          return;
        }
      }
      throw new IllegalArgumentException(text + " is not one of the options");
    }

    @Override
    public boolean supportsCustomEditor() {
      return false;
    }
  }

  /** A selection of several candidates, edited as a list of check boxes. */
  public abstract static class Checklist extends BaseInputEditor {

    protected abstract Collection<?> candidates();

    protected abstract Collection<?> chosen();

    protected abstract Object make(List<Object> chosen);

    @Override
    public String getAsText() {
      return getValue() == null ? "" : chosen().stream().map(ValueEditors::label).collect(Collectors.joining(", "));
    }

    @Override
    public void setAsText(String text) {
      List<String> names = parts(text);
      List<Object> chosen = candidates().stream().filter(c -> names.contains(label(c))).collect(Collectors.toList());
      if (chosen.size() != names.size()) {
        throw new IllegalArgumentException("Not all of " + names + " can be chosen");
      }
      setValue(make(chosen));
    }

    @Override
    public boolean supportsCustomEditor() {
      return true;
    }

    @Override
    public Component getCustomEditor() {
      JPanel panel = new JPanel(new GridLayout(0, 1));
      List<JCheckBox> boxes = new ArrayList<>();
      List<Object> candidates = new ArrayList<>(candidates());
      for (Object c : candidates) {
        JCheckBox box = new JCheckBox(label(c), chosen().contains(c));
        box.addActionListener(e -> {
          List<Object> chosen = new ArrayList<>();
          for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isSelected()) {
              chosen.add(candidates.get(i));
            }
          }
          setValue(make(chosen));
        });
        boxes.add(box);
        panel.add(box);
      }
      return panel;
    }
  }
}
