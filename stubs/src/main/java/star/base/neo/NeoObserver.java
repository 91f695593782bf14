// Stand-in for the host program's NeoObserver: is told when a NeoSubject changes.
package star.base.neo;

public abstract class NeoObserver {

  public abstract void update(NeoSubject source, Object message);
}
