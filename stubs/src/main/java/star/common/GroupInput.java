// Stand-in for the host program's GroupInput: a selection of objects from a Filterable's sources.
package star.common;

import java.util.Collection;
import java.util.Vector;

public class GroupInput<T> {

  private final Filterable<T> group;
  private final Collection<T> objects;

  public GroupInput(Filterable<T> group) {
    this.group = group;
    Collection<T> current = group.getObjects();
    this.objects = current == null ? new Vector<>() : new Vector<>(current);
  }

  public GroupInput(GroupInput<T> parent, Collection<T> objects) {
    this.group = parent.group;
    this.objects = new Vector<>(objects);
  }

  public Collection<T> getObjects() {
    return objects;
  }

  public Filterable<T> getGroup() {
    return group;
  }

  /** The objects that may be selected. */
  public Collection<T> getSources() {
    return new Vector<T>(group.getSourceProvider().getAllSources(group));
  }

  public GroupInput createNewInput(Collection<T> objects) {
    return new GroupInput<>(this, objects);
  }
}
