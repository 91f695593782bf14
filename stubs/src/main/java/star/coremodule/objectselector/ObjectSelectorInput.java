// Stand-in for the host program's ObjectSelectorInput: a chosen list of parts.
package star.coremodule.objectselector;

import java.util.Collection;
import java.util.Vector;
import star.base.neo.NamedObject;
import star.common.ManagerWithFilterModel;

public class ObjectSelectorInput {

  private final Vector<NamedObject> selected = new Vector<>();
  private ManagerWithFilterModel<?> group;

  /** The group's current contents. */
  public ObjectSelectorInput(ManagerWithFilterModel<?> group) {
    for (Object o : group.getObjects()) {
      selected.add((NamedObject) o);
    }
    this.group = group;
  }

  /** The group the input was made from, or null. */
  public ManagerWithFilterModel<?> getGroup() {
    return group;
  }

  public ObjectSelectorInput(Collection<? extends NamedObject> selected) {
    this.selected.addAll(selected);
  }

  public Collection<NamedObject> getSelectedInstances() {
    return selected;
  }
}
