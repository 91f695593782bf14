// Stand-in for the host program's DynamicQuerySelectorInput: a chosen set of objects that is
// applied to a group.
package star.common;

import java.util.Collection;
import java.util.Vector;
import star.base.neo.ClientServerObject;

public class DynamicQuerySelectorInput {

  private final Vector<ClientServerObject> selected;
  private ManagerWithFilterModel<?> group;

  /** The group's current contents. */
  public DynamicQuerySelectorInput(ManagerWithFilterModel<?> group) {
    this(group.getObjects());
    this.group = group;
  }

  public DynamicQuerySelectorInput(Collection<? extends ClientServerObject> selected) {
    this.selected = new Vector<>(selected);
  }

  /** The group the input was made from, or null. */
  public ManagerWithFilterModel<?> getGroup() {
    return group;
  }

  public Collection<ClientServerObject> getSelected() {
    return selected;
  }

  /** Makes the group hold the chosen objects and notifies it. */
  public void applyTo(ManagerWithFilterModel<?> group) {
    ((ManagerWithFilterModel) group).setObjects(selected);
  }
}
