// Stand-in for the host program's object registry: one per Simulation, it makes the objects of
// keys and resolves keys to objects.
package star.base.neo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ObjectRegistry {

  private ClientServerObjectKey root;
  private CommandHandler commandHandler;
  private final List<String> journal = new ArrayList<>();
  private final List<Consumer<String>> journalListeners = new ArrayList<>();
  private final java.util.Set<String> variables = new java.util.HashSet<>();
  private List<String> held;

  /** Answers the commands that objects of this registry execute. */
  public interface CommandHandler {
    NeoProperty execute(ClientServerObject receiver, String command, NeoProperty args);
  }

  public void setCommandHandler(CommandHandler handler) {
    this.commandHandler = handler;
  }

  /** A new key for an object of the given class under parent (null for the root). */
  public ClientServerObjectKey newKey(Class<? extends ClientServerObject> type, ClientServerObject parent) {
    return newKey(type, type.getName(), parent);
  }

  /** As newKey, with the class name the server reports for it (hasObjectOfClass). */
  public ClientServerObjectKey newKey(Class<? extends ClientServerObject> type, String serverClassName,
      ClientServerObject parent) {
    return newKey(type, serverClassName, parent == null ? null : parent.key);
  }

  public ClientServerObjectKey newKey(Class<? extends ClientServerObject> type, String serverClassName,
      ClientServerObjectKey parent) {
    ClientServerObjectKey key = new ClientServerObjectKey(this, type, serverClassName, parent);
    if (root == null) {
      root = key;
    }
    return key;
  }

  /** Creates an object of the given class under parent through its key constructor. */
  public <T extends ClientServerObject> T create(Class<T> type, ClientServerObject parent) {
    return type.cast(newKey(type, parent).getObject());
  }

  /** The object at the root of this registry: the Simulation. */
  public ClientServerObject getRoot() {
    return root.getObject();
  }

  void instantiate(ClientServerObjectKey key) {
    if (!key.connected) {
      throw new NeoException("Object " + key.name + " has been deleted");
    }
    try {
      key.type.getConstructor(ClientServerObjectKey.class).newInstance(key);
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new NeoException(e.getCause().toString());
    } catch (ReflectiveOperationException e) {
      throw new NeoException("Cannot create " + key.type.getName() + ": " + e);
    }
  }

  NeoProperty execute(ClientServerObject receiver, String command, NeoProperty args) {
    if (commandHandler == null) {
      throw new NeoException("Unknown command " + command);
    }
    return commandHandler.execute(receiver, command, args);
  }

  /** Disconnects the key and everything it owns. */
  void remove(ClientServerObjectKey key) {
    key.connected = false;
    for (Object v : key.properties.values()) {
      if (v instanceof ClientServerObjectKey && ((ClientServerObjectKey) v).parent == key) {
        remove((ClientServerObjectKey) v);
      }
    }
    for (ClientServerObjectKey m : key.members) {
      if (m.parent == key) {
        remove(m);
      }
    }
  }

  /** Appends one line to the journal and hands it to the listeners; while lines are held, holds it back. */
  public void journal(String line) {
    if (held != null) {
      held.add(line);
      return;
    }
    journal.add(line);
    for (Consumer<String> l : journalListeners) {
      l.accept(line);
    }
  }

  /** Holds back the lines journaled from now on, until releaseJournal. */
  public void holdJournal() {
    held = new ArrayList<>();
  }

  /** Stops holding lines back and returns the held ones, which are not in the journal. */
  public List<String> releaseJournal() {
    List<String> lines = held;
    held = null;
    return lines;
  }

  /** A variable name for a journal line made from name, unique among those given so far. */
  String variable(String name) {
    String base = name.replaceAll("\\W", "_");
    String v = base;
    for (int i = 2; !variables.add(v); i++) {
      v = base + "_" + i;
    }
    return v;
  }

  /** The journal lines so far, oldest first. */
  public List<String> getJournal() {
    return journal;
  }

  public void addJournalListener(Consumer<String> listener) {
    journalListeners.add(listener);
  }
}
