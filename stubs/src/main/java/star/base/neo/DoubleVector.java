// Stand-in for the host program's DoubleVector: a vector of doubles.
package star.base.neo;

import java.util.Collection;
import java.util.Vector;

public class DoubleVector extends Vector<Double> {

  public DoubleVector() {
  }

  public DoubleVector(Collection<? extends Double> c) {
    super(c);
  }

  public DoubleVector(double[] values) {
    for (double v : values) {
      add(v);
    }
  }

  public double getComponent(int i) {
    return get(i);
  }
}
