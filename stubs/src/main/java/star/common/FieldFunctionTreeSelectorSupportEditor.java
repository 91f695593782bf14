// Stand-in for the host program's FieldFunctionTreeSelectorSupportEditor: the field function selector, here a checklist of the field functions its source provider offers.
package star.common;

import java.util.Collection;
import java.util.List;
import star.coremodule.beaninfo.ValueEditors;

public class FieldFunctionTreeSelectorSupportEditor extends ValueEditors.Checklist {

  @Override
  protected Collection<?> candidates() {
    return ((GroupInput<?>) getValue()).getSources();
  }

  @Override
  protected Collection<?> chosen() {
    return ((GroupInput<?>) getValue()).getObjects();
  }

  @Override
  protected Object make(List<Object> chosen) {
    return ((GroupInput) getValue()).createNewInput(chosen);
  }
}
