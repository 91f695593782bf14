// Stand-in for the host program's CollectionFilter: the classes a group accepts.
package star.common;

public class CollectionFilter<T> {

  private final Class[] acceptedClasses;

  public CollectionFilter(Class[] acceptedClasses) {
    this.acceptedClasses = acceptedClasses;
  }
}
