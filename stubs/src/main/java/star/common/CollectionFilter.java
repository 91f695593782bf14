// Stand-in for the host program's CollectionFilter: the classes a group accepts.
package star.common;

public class CollectionFilter<T> {

  public CollectionFilter(Class[] acceptedClasses) {
  }
}
