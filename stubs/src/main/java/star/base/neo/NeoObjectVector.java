// Stand-in for the host program's NeoObjectVector: a list of objects, as journal lines write one.
package star.base.neo;

import java.util.Arrays;
import java.util.Vector;

public class NeoObjectVector extends Vector {

  public NeoObjectVector(Object[] objects) {
    super(Arrays.asList(objects));
  }
}
