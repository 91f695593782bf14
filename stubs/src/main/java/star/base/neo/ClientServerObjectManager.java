// Stand-in for the host program's ClientServerObjectManager: a server object holding an ordered
// list of members.
package star.base.neo;

import java.util.Collection;
import java.util.Vector;

public abstract class ClientServerObjectManager<T extends ClientServerObject> extends ClientServerObject {

  public ClientServerObjectManager(ClientServerObjectKey key) {
    super(key);
  }

  public abstract Class<? extends ClientServerObject> getManagedType();

  public Collection<T> getObjects() {
    Vector<T> objects = new Vector<>();
    for (ClientServerObjectKey k : key.members) {
      objects.add((T) k.getObject());
    }
    return objects;
  }

  public boolean has(ClientServerObject obj) {
    return obj != null && key.members.contains(obj.key);
  }

  /** Appends obj to the members and notifies the manager's observers. */
  public void addObject(ClientServerObject obj) {
    addObjectSilently(obj);
    getChangedObservable().notifyObservers();
  }

  public void addObjectSilently(ClientServerObject obj) {
    key.members.add(obj.key);
  }

  public void removeObjects(Collection<? extends T> objects) {
    removeObjectsSilently(objects);
  }

  /**
   * Removes the objects from the manager, and the ones it owns from the registry too. The manager's
   * observers are told, so that its tree node follows.
   */
  public void removeObjectsSilently(Collection<? extends T> objects) {
    removeMembers(objects);
    getChangedObservable().notifyObservers();
  }

  /** Makes the manager hold just the given objects, held elsewhere, and notifies. */
  public void replaceObjects(Collection<? extends ClientServerObject> objects) {
    removeMembers(getObjects());
    for (ClientServerObject o : objects) {
      addObjectSilently(o);
    }
    getChangedObservable().notifyObservers();
  }

  /** Removes the objects without notifying. */
  public void removeMembers(Collection<? extends ClientServerObject> objects) {
    for (ClientServerObject obj : objects) {
      if (key.members.remove(obj.key) && obj.key.parent == key) {
        key.registry.remove(obj.key);
      }
    }
  }

  public boolean deleteChildren(Collection<? extends T> objects) {
    removeObjects(objects);
    return true;
  }

  /** The first member of the named class (or a subclass of it), or null. */
  public Object hasObjectOfClass(String className) {
    for (ClientServerObjectKey k : key.members) {
      for (Class<?> c = k.type; c != null; c = c.getSuperclass()) {
        if (c.getName().equals(className)) {
          return k.getObject();
        }
      }
      if (k.serverClassName.equals(className)) {
        return k.getObject();
      }
    }
    return null;
  }

  /** The member of that name, or null: how journal lines reach a member. */
  public T getObject(String name) {
    for (ClientServerObjectKey k : key.members) {
      if (k.name.equals(name)) {
        return (T) k.getObject();
      }
    }
    return null;
  }

  /** "Copy of <name>", made unique among the members. */
  public String formatDisplayNameForCopy(ClientServerObject obj) {
    return uniqueName("Copy of " + obj.key.name);
  }

  /** base, or base followed by " 2", " 3", ... when a member already has that name. */
  public String uniqueName(String base) {
    String name = base;
    for (int i = 2; hasMemberNamed(name); i++) {
      name = base + " " + i;
    }
    return name;
  }

  private boolean hasMemberNamed(String name) {
    for (ClientServerObjectKey k : key.members) {
      if (k.name.equals(name)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Collection<Object> getChildren() {
    return new Vector<Object>(getObjects());
  }
}
