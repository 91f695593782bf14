// Stand-in for the host program's NodeComboPropertyEditor: a combo box of the options the edited
// node offers.
package star.coremodule.beaninfo;

import java.util.Collection;
import java.util.Comparator;
import star.common.BaseInputEditor;

public abstract class NodeComboPropertyEditor extends BaseInputEditor {

  public abstract Collection getOptions(org.openide.nodes.Node node);

  /** The order of the combo's entries; null keeps the options' order. */
  protected Comparator<String> getComboComparator() {
    return null;
  }
}
