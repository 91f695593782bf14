// Stand-in for the host program's StringVector: a vector of strings.
package star.base.neo;

import java.util.Collection;
import java.util.Vector;

public class StringVector extends Vector<String> {

  public StringVector() {
  }

  public StringVector(Collection<? extends String> c) {
    super(c);
  }
}
