// Stand-in for the host program's Simulation: the root of the object registry, holding the
// host's managers, the journal and the output lines.
package star.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ObjectRegistry;

public class Simulation extends ClientServerObject {

  private final List<String> output = new ArrayList<>();
  private final StandInServer server;
  private final java.util.Vector<Object> managers = new java.util.Vector<>();
  private final List<Consumer<String>> outputListeners = new ArrayList<>();

  public Simulation() {
    this(new ObjectRegistry().newKey(Simulation.class, null));
  }

  public Simulation(ClientServerObjectKey key) {
    super(key);
    server = new StandInServer(getObjectRegistry());
    getObjectRegistry().setCommandHandler(server);
  }

  /** The stand-in server that answers this simulation's commands. */
  public StandInServer getServer() {
    return server;
  }

  /** The manager of the given class; one that the simulation lacks is created on first use. */
  public <T> T get(Class<T> cls) {
    Object found = has(cls);
    if (found == null) {
      found = server.createChild(cls.asSubclass(ClientServerObject.class), this, cls.getSimpleName());
      managers.add(found);
    }
    return cls.cast(found);
  }

  /** The managers the simulation holds. */
  @Override
  public java.util.Collection<Object> getChildren() {
    return new java.util.Vector<>(managers);
  }

  /** The manager of the given class, or null. */
  public Object has(Class<?> cls) {
    ClientServerObject o = getClientServerObject(cls.getSimpleName());
    return cls.isInstance(o) ? o : null;
  }

  public FieldFunctionManager getFieldFunctionManager() {
    return get(FieldFunctionManager.class);
  }

  public RepresentationManager getRepresentationManager() {
    return get(RepresentationManager.class);
  }

  public SolverManager getSolverManager() {
    return get(SolverManager.class);
  }

  /** Prints the line and keeps it in the output. */
  public void println(String line) {
    output.add(line);
    System.out.println(line);
    for (Consumer<String> l : outputListeners) {
      l.accept(line);
    }
  }

  public List<String> getOutput() {
    return output;
  }

  public void addOutputListener(Consumer<String> listener) {
    outputListeners.add(listener);
  }

  @Override
  public String journalChild(ClientServerObject child) {
    return "simulation.get(" + child.getClass().getSimpleName() + ".class)";
  }
}
