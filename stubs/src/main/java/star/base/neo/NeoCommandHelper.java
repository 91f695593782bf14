// Stand-in for the host program's NeoCommandHelper: turns objects into their keys for a command.
package star.base.neo;

import java.util.Vector;

public class NeoCommandHelper {

  public static Vector getObjectsAsKeys(Vector objects) {
    Vector<Object> keys = new Vector<>();
    for (Object o : objects) {
      keys.add(o instanceof ClientServerObject ? ((ClientServerObject) o).getKey() : o);
    }
    return keys;
  }
}
