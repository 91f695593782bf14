// Stand-in for the host program's NodeComboPropertyEditor: a combo box of the options the edited
// node offers.
package star.coremodule.beaninfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import org.openide.nodes.Node;

public abstract class NodeComboPropertyEditor extends ValueEditors.Combo {

  public abstract Collection getOptions(Node node);

  /** The order of the combo's entries by their labels; null keeps the options' order. */
  protected Comparator<String> getComboComparator() {
    return null;
  }

  @Override
  protected List<?> options() {
    Node[] nodes = getSourceNodes();
    List<Object> options = new ArrayList<>(nodes.length == 0 ? List.of() : getOptions(nodes[0]));
    Comparator<String> order = getComboComparator();
    if (order != null) {
      options.sort((a, b) -> order.compare(label(a), label(b)));
    }
    return options;
  }
}
