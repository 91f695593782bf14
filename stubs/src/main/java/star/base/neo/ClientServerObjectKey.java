// Stand-in for the host program's ClientServerObjectKey. Here the key also holds the object's
// server-side state: its class, parent, properties and children by tag, and a manager's members.
package star.base.neo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClientServerObjectKey {

  final ObjectRegistry registry;
  final Class<? extends ClientServerObject> type;
  final String serverClassName;
  final ClientServerObjectKey parent;
  /** tag -> Boolean, Integer, Double, String, a vector, NeoProperty, or the key of a child or reference */
  final Map<String, Object> properties = new LinkedHashMap<>();
  final List<ClientServerObjectKey> members = new ArrayList<>();
  String name = "";
  boolean connected = true;
  ClientServerObject object;

  ClientServerObjectKey(ObjectRegistry registry, Class<? extends ClientServerObject> type, String serverClassName,
      ClientServerObjectKey parent) {
    this.registry = registry;
    this.type = type;
    this.serverClassName = serverClassName;
    this.parent = parent;
  }

  /** The object of this key, built through its (ClientServerObjectKey) constructor on first use. */
  public ClientServerObject getObject() {
    if (object == null) {
      registry.instantiate(this);
    }
    return object;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /** The class the server reports for the object. */
  public String getServerClassName() {
    return serverClassName;
  }

  public ClientServerObjectKey getParentKey() {
    return parent;
  }

  /** Stores a server-side value: a plain value, a vector, a map or the key of a child or reference. */
  public void put(String tag, Object value) {
    properties.put(tag, value);
  }

  public Object get(String tag) {
    return properties.get(tag);
  }

  public void addMember(ClientServerObjectKey member) {
    members.add(member);
  }

  /** Builds the objects of this key and of every key it owns, parents first. */
  public void instantiateSubtree() {
    getObject();
    for (Object v : properties.values().toArray()) {
      if (v instanceof ClientServerObjectKey && ((ClientServerObjectKey) v).parent == this) {
        ((ClientServerObjectKey) v).instantiateSubtree();
      }
    }
    for (ClientServerObjectKey m : members.toArray(new ClientServerObjectKey[0])) {
      if (m.parent == this) {
        m.instantiateSubtree();
      }
    }
  }
}
