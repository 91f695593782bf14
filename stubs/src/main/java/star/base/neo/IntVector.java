// Stand-in for the host program's IntVector: a vector of ints.
package star.base.neo;

import java.util.Collection;
import java.util.Vector;

public class IntVector extends Vector<Integer> {

  public IntVector() {
  }

  public IntVector(Collection<? extends Integer> c) {
    super(c);
  }

  public IntVector(int[] values) {
    for (int v : values) {
      add(v);
    }
  }

  public int getComponent(int i) {
    return get(i);
  }
}
