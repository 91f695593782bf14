// Stand-in for the host program's TabularDataItemEditor: a combo of the columns of the edited
// node's table.
package star.common;

import java.util.ArrayList;
import java.util.List;
import org.openide.nodes.Node;
import star.coremodule.beaninfo.ValueEditors;

public class TabularDataItemEditor extends ValueEditors.Combo {

  @Override
  protected List<?> options() {
    List<Object> columns = new ArrayList<>();
    for (Node n : getSourceNodes()) {
      if (n instanceof TableProvider && ((TableProvider) n).getTable() != null) {
        columns.addAll(((TableProvider) n).getTable().getDataSets());
        break;
      }
    }
    return columns;
  }
}
