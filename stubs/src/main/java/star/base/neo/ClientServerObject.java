// Stand-in for the host program's ClientServerObject: the client proxy of a server object. Its
// server-side state lives in its key; this class reads and writes it.
package star.base.neo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.Vector;

public class ClientServerObject implements NeoJournableArgument {

  final ClientServerObjectKey key;
  private final NeoSubject changedObservable = new NeoSubject();
  private final NeoSubject propertyChangeObservable = new NeoSubject();
  private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  public ClientServerObject(ClientServerObjectKey key) {
    this.key = key;
    key.object = this;
  }

  public ClientServerObjectKey getKey() {
    return key;
  }

  public ObjectRegistry getObjectRegistry() {
    return key.registry;
  }

  public ClientServerObject getParent() {
    return key.parent == null ? null : key.parent.getObject();
  }

  public boolean isConnected() {
    return key.connected;
  }

  public String getMenuPresentationName() {
    return key.name;
  }

  // ---- reads

  private Object value(String tag) {
    return key.properties.get(tag);
  }

  public ClientServerObject getClientServerObject(String tag) {
    Object v = value(tag);
    return v instanceof ClientServerObjectKey ? ((ClientServerObjectKey) v).getObject() : null;
  }

  public boolean getBoolean(String tag) {
    Object v = value(tag);
    return v != null && (Boolean) v;
  }

  public int getInt(String tag) {
    Object v = value(tag);
    return v == null ? 0 : ((Number) v).intValue();
  }

  public double getDouble(String tag) {
    Object v = value(tag);
    return v == null ? 0.0 : ((Number) v).doubleValue();
  }

  public String getString(String tag) {
    return (String) value(tag);
  }

  public DoubleVector getDoubleVector(String tag) {
    Object v = value(tag);
    return v == null ? new DoubleVector() : new DoubleVector((DoubleVector) v);
  }

  public IntVector getIntVector(String tag) {
    Object v = value(tag);
    return v == null ? new IntVector() : new IntVector((IntVector) v);
  }

  public StringVector getStringVector(String tag) {
    Object v = value(tag);
    return v == null ? new StringVector() : new StringVector((StringVector) v);
  }

  public NeoProperty getNeoProperty(String tag) {
    Object v = value(tag);
    return v == null ? new NeoProperty() : ((NeoProperty) v).copy();
  }

  public Vector getObjectVector(String tag) {
    Vector<Object> objects = new Vector<>();
    Object v = value(tag);
    if (v != null) {
      for (Object k : (Vector<?>) v) {
        objects.add(((ClientServerObjectKey) k).getObject());
      }
    }
    return objects;
  }

  public <E> E getEnum(String tag, Class<E> cls) {
    int v = getInt(tag);
    for (E e : cls.getEnumConstants()) {
      if (((SerializableEnum) e).getValue() == v) {
        return e;
      }
    }
    return null;
  }

  // ---- writes

  /** Stores the value as the server keeps it: enums as ints, objects as keys, vectors and maps as copies. */
  private static Object stored(Object v) {
    if (v instanceof SerializableEnum) {
      return ((SerializableEnum) v).getValue();
    } else if (v instanceof ClientServerObject) {
      return ((ClientServerObject) v).key;
    } else if (v instanceof DoubleVector) {
      return new DoubleVector((DoubleVector) v);
    } else if (v instanceof IntVector) {
      return new IntVector((IntVector) v);
    } else if (v instanceof StringVector) {
      return new StringVector((StringVector) v);
    } else if (v instanceof NeoProperty) {
      return ((NeoProperty) v).copy();
    } else if (v instanceof Collection) {
      Vector<Object> keys = new Vector<>();
      for (Object o : (Collection<?>) v) {
        keys.add(stored(o));
      }
      return keys;
    }
    return v;
  }

  public void set(String tag, Object value) {
    setSilently(tag, value);
    firePropertyChange(tag);
  }

  public void setSilently(String tag, Object value) {
    key.properties.put(tag, stored(value));
  }

  public void setObjectVector(String tag, Collection<?> objects) {
    set(tag, new Vector<Object>(objects));
  }

  // ---- notifications

  public NeoSubject getChangedObservable() {
    return changedObservable;
  }

  public NeoSubject getPropertyChangeObservable() {
    return propertyChangeObservable;
  }

  public void addPropertyChangeListener(String property, PropertyChangeListener l) {
    propertyChangeSupport.addPropertyChangeListener(property, l);
  }

  public void firePropertyChange(String propertyName) {
    propertyChangeObservable.notifyObservers(propertyName);
    propertyChangeSupport.firePropertyChange(new PropertyChangeEvent(this, propertyName, null, null));
  }

  // ---- children

  public Collection<Object> getChildren() {
    return new Vector<Object>();
  }

  public boolean isEmpty() {
    return getChildren().isEmpty();
  }

  /**
   * Copies src's stored properties, not its name nor its server-assigned Index: children under the
   * same tags recursively, the members of a manager pairwise by position, after the members this
   * object lacks are created; references to outside objects, and a group's referenced members, as
   * references.
   */
  public void copyProperties(ClientServerObject src) {
    methodToJournal("copyProperties", new NeoJournableArgument[] {src});
    addMissingMembers(src.key, key);
    copyState(src.key, key, src.key);
    getChangedObservable().notifyObservers();
  }

  private static void copyState(ClientServerObjectKey from, ClientServerObjectKey to, ClientServerObjectKey root) {
    for (Map.Entry<String, Object> e : from.properties.entrySet()) {
      if (from == root && e.getKey().equals("Index")) {
        continue;
      }
      Object v = e.getValue();
      Object mine = to.properties.get(e.getKey());
      if (v instanceof ClientServerObjectKey && owns(root, (ClientServerObjectKey) v)) {
        if (((ClientServerObjectKey) v).parent == from && mine instanceof ClientServerObjectKey) {
          copyState((ClientServerObjectKey) v, (ClientServerObjectKey) mine, root);
        }
      } else {
        to.properties.put(e.getKey(), stored(v));
      }
    }
    List<ClientServerObjectKey> fromMembers = from.members;
    if (!fromMembers.isEmpty() && fromMembers.get(0).parent != from) {
      to.members.clear();
      to.members.addAll(fromMembers);
    }
    for (int i = 0; i < Math.min(fromMembers.size(), to.members.size()); i++) {
      if (fromMembers.get(i).parent == from && fromMembers.get(i).type == to.members.get(i).type) {
        copyState(fromMembers.get(i), to.members.get(i), root);
      }
    }
  }

  /**
   * Creates, through the server's Create command, each member of from's owned managers that to
   * lacks: one of the same class under the member's name, with its whole layout.
   */
  private static void addMissingMembers(ClientServerObjectKey from, ClientServerObjectKey to) {
    for (Map.Entry<String, Object> e : from.properties.entrySet()) {
      Object mine = to.properties.get(e.getKey());
      if (e.getValue() instanceof ClientServerObjectKey && ((ClientServerObjectKey) e.getValue()).parent == from
          && mine instanceof ClientServerObjectKey) {
        addMissingMembers((ClientServerObjectKey) e.getValue(), (ClientServerObjectKey) mine);
      }
    }
    for (int i = 0; i < from.members.size(); i++) {
      ClientServerObjectKey member = from.members.get(i);
      if (member.parent != from) {
        continue;
      }
      if (i >= to.members.size()) {
        NeoProperty args = new NeoProperty();
        args.put("baseName", member.name);
        to.getObject().execute("Create" + member.type.getSimpleName(), args);
      }
      if (member.type == to.members.get(i).type) {
        addMissingMembers(member, to.members.get(i));
      }
    }
  }

  /** Whether k lies in the subtree of owner (vectors of keys and other values do not). */
  private static boolean owns(ClientServerObjectKey owner, ClientServerObjectKey k) {
    for (ClientServerObjectKey p = k.parent; p != null; p = p.parent) {
      if (p == owner) {
        return true;
      }
    }
    return false;
  }

  // ---- commands and journal

  public NeoProperty execute(String command, NeoProperty args) {
    return key.registry.execute(this, command, args);
  }

  public String journalText() {
    return asJournalSymbol();
  }

  public String asJournalSymbol() {
    ClientServerObject parent = getParent();
    return parent == null ? "simulation" : parent.journalChild(this);
  }

  public String journalChild(ClientServerObject child) {
    if (key.members.contains(child.key)) {
      return asJournalSymbol() + ".getObject(\"" + child.key.name + "\")";
    }
    for (Map.Entry<String, Object> e : key.properties.entrySet()) {
      if (e.getValue() == child.key) {
        return asJournalSymbol() + ".getClientServerObject(\"" + e.getKey() + "\")";
      }
    }
    return asJournalSymbol() + ".getChild(\"" + child.key.name + "\")";
  }

  public void methodToJournal(String method) {
    methodToJournal(method, new NeoJournableArgument[0]);
  }

  public void methodToJournal(String method, NeoJournableArgument[] args) {
    key.registry.journal(call(method, args) + ";");
  }

  public void methodToJournal(String method, NeoJournableArgument[] args, ClientServerObject created,
      Class<?> createdType) {
    key.registry.journal(createdType.getSimpleName() + " " + key.registry.variable(created.key.name) + " = "
        + call(method, args) + ";");
  }

  /** A class's name as journal lines write it: without its package, a nested class with its outer class. */
  public static String journalTypeName(Class<?> type) {
    return type.getCanonicalName().replaceFirst("^([a-z]\\w*\\.)*", "");
  }

  /**
   * A value's text in a journal line: objects by their journal path, strings quoted, enums by their
   * constant, vectors and lists as their construction, booleans and numbers as they are.
   */
  public static String journalText(Object v) {
    if (v instanceof NeoJournableArgument) {
      return ((NeoJournableArgument) v).journalText();
    } else if (v instanceof String) {
      return new NeoStringArg((String) v).journalText();
    } else if (v instanceof NeoProperty) {
      return new NeoPropertyArg((NeoProperty) v).journalText();
    } else if (v instanceof Enum) {
      return journalTypeName(((Enum<?>) v).getDeclaringClass()) + "." + ((Enum<?>) v).name();
    } else if (v instanceof DoubleVector || v instanceof IntVector) {
      String list = v.toString().replaceAll("^\\[|\\]$", "");
      return v instanceof DoubleVector ? "new DoubleVector(new double[] {" + list + "})" : "new IntVector(new int[] {" + list + "})";
    } else if (v instanceof Collection) {
      StringJoiner j = new StringJoiner(", ", v instanceof StringVector ? "new StringVector(java.util.List.of(" : "new NeoObjectVector(new Object[] {",
          v instanceof StringVector ? "))" : "})");
      for (Object o : (Collection<?>) v) {
        j.add(journalText(o));
      }
      return j.toString();
    }
    return String.valueOf(v);
  }

  private String call(String method, NeoJournableArgument[] args) {
    StringJoiner j = new StringJoiner(", ", asJournalSymbol() + "." + method + "(", ")");
    for (NeoJournableArgument a : args) {
      j.add(a.journalText());
    }
    return j.toString();
  }
}
