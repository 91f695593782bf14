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
}
