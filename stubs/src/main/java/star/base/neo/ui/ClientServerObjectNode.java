// Stand-in for the host program's ClientServerObjectNode: the tree node of a server object. Its
// children are the keys of getChildrenKeys(), each shown by the node class the naming rule finds,
// and are refreshed when the object notifies. It is a leaf while its object is empty, and the
// window expands it when it is first shown if autoExpand() says so.
package star.base.neo.ui;

import java.beans.IntrospectionException;
import java.lang.reflect.Constructor;
import java.util.Collection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import star.base.neo.ClientServerObject;
import star.base.neo.Localizable;
import star.base.neo.NamedObject;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.coremodule.StarBeanNode;
import star.locale.annotation.StarBean;

public class ClientServerObjectNode extends StarBeanNode {

  private final ClientServerObject object;
  private ObjectChildren keys;

  public ClientServerObjectNode(ClientServerObject obj) throws IntrospectionException {
    this(obj, obj);
  }

  public ClientServerObjectNode(ClientServerObject obj, Object second) throws IntrospectionException {
    super(obj, new ObjectChildren());
    this.object = obj;
    keys = (ObjectChildren) getChildren();
    keys.node = this;
    setName(displayName(obj));
    showAsLeafWhileEmpty();
    NeoObserver refresh = new NeoObserver() {
      @Override
      public void update(NeoSubject source, Object message) {
        showAsLeafWhileEmpty();
        keys.refreshKeys();
        setDisplayName(displayName(object));
        firePropertyChange(null, null, null);
      }
    };
    obj.getChangedObservable().addObserver(refresh);
    obj.getPropertyChangeObservable().addObserver(refresh);
  }

  /** Leaf while the object is empty; given child keys again once it is not. */
  private void showAsLeafWhileEmpty() {
    if (object.isEmpty() != isLeaf()) {
      if (!isLeaf()) {
        setChildren(Children.LEAF);
      } else {
        keys = new ObjectChildren();
        keys.node = this;
        setChildren(keys);
      }
    }
  }

  /** A named object's name, else the display name of the class's @StarBean, else the name the server gave. */
  private static String displayName(ClientServerObject o) {
    StarBean bean = o.getClass().getAnnotation(StarBean.class);
    if (!(o instanceof NamedObject) && bean != null) {
      return bean.display();
    }
    return o.getMenuPresentationName();
  }

  public Object getBean() {
    return object;
  }

  /** The keys of the child nodes: the object's children. */
  protected Collection<?> getChildrenKeys() {
    return object.getChildren();
  }

  public boolean autoExpand() {
    return false;
  }

  public SimulationView getSimulationView() {
    return SimulationView.getDefault();
  }

  public ObjectChildren getChildrenNodes() {
    return keys;
  }

  /** The node for a key, by the naming rule: star.mapping.Foo is shown by star.mapping.ui.FooNode. */
  public static Node createNode(Object key) {
    if (!(key instanceof ClientServerObject)) {
      AbstractNode leaf = new AbstractNode(Children.LEAF);
      leaf.setDisplayName(key instanceof Localizable ? ((Localizable) key).getPresentationName() : String.valueOf(key));
      return leaf;
    }
    try {
      for (Class<?> c = key.getClass(); c != null; c = c.getSuperclass()) {
        Class<?> nodeClass;
        try {
          nodeClass = Class.forName(c.getPackageName() + ".ui." + c.getSimpleName() + "Node");
        } catch (ClassNotFoundException e) {
          continue;
        }
        for (Constructor<?> ctor : nodeClass.getConstructors()) {
          if (ctor.getParameterCount() == 1 && ctor.getParameterTypes()[0].isInstance(key)) {
            return (Node) ctor.newInstance(key);
          }
        }
      }
      return new ClientServerObjectNode((ClientServerObject) key);
    } catch (ReflectiveOperationException | IntrospectionException e) {
      throw new IllegalStateException("Cannot show " + key, e);
    }
  }

  /** The child nodes of a ClientServerObjectNode. */
  public static class ObjectChildren extends Children.Keys<Object> {

    private ClientServerObjectNode node;

    @Override
    protected void addNotify() {
      refreshKeys();
    }

    void refreshKeys() {
      Collection<?> keys = node.getChildrenKeys();
      setKeys(keys == null ? java.util.List.of() : keys);
    }

    @Override
    protected Node[] createNodes(Object key) {
      if (key == null) {
        return new Node[0];
      }
      Node n = createNode(key);
      if (n instanceof ClientServerObjectNode && ((ClientServerObjectNode) n).autoExpand()) {
        java.awt.EventQueue.invokeLater(() -> SimulationView.getDefault().expandNode(n));
      }
      return new Node[] {n};
    }

    /** The child node that shows obj, or null. */
    public Node getNode(ClientServerObject obj) {
      for (Node n : getNodes(true)) {
        if (n.getLookup().lookup(ClientServerObject.class) == obj) {
          return n;
        }
      }
      return null;
    }
  }
}
