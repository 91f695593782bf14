// Stand-in for the host program's GroupSupportEditor: a checklist of a group input's sources.
package star.common;

import java.util.Collection;
import java.util.List;
import star.coremodule.beaninfo.ValueEditors;

public class GroupSupportEditor extends ValueEditors.Checklist {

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
