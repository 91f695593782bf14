// Stand-in for the host program's FieldFunctionPresenterMenuCreator: builds the menu of field
// functions a selector offers.
package star.common;

import java.util.Vector;

public abstract class FieldFunctionPresenterMenuCreator {

  private final FieldFunctionManager ffManager;

  protected FieldFunctionPresenterMenuCreator(FieldFunctionManager ffManager, Representation rep) {
    this.ffManager = ffManager;
  }

  public abstract boolean includeItem(FieldFunctionPresenter presenter);

  /** The field functions whose items are included. */
  public Vector<FieldFunction> getItems() {
    Vector<FieldFunction> items = new Vector<>();
    for (FieldFunction f : ffManager.getObjects()) {
      if (includeItem(new FieldFunctionPresenter(f))) {
        items.add(f);
      }
    }
    return items;
  }
}
