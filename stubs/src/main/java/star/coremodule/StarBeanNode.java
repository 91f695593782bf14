// Stand-in for the host program's StarBeanNode: a tree node that shows one bean of the simulation.
package star.coremodule;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class StarBeanNode extends AbstractNode {

  private final Object object;

  public StarBeanNode(Object object, Children children) {
    super(children, Lookups.singleton(object));
    this.object = object;
  }

  public Object getObject() {
    return object;
  }
}
