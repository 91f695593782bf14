// Stand-in for the host program's NeoSubject: an observable that delivers synchronously.
package star.base.neo;

import java.util.ArrayList;
import java.util.List;

public class NeoSubject {

  private final List<NeoObserver> observers = new ArrayList<>();

  public void addObserver(NeoObserver o) {
    if (!observers.contains(o)) {
      observers.add(o);
    }
  }

  public void deleteObserver(NeoObserver o) {
    observers.remove(o);
  }

  public void notifyObservers() {
    notifyObservers(null);
  }

  public void notifyObservers(Object message) {
    for (NeoObserver o : new ArrayList<>(observers)) {
      o.update(this, message);
    }
  }
}
