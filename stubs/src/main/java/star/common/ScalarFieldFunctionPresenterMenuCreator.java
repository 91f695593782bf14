// Stand-in for the host program's ScalarFieldFunctionPresenterMenuCreator: a menu of scalar field functions.
package star.common;

public class ScalarFieldFunctionPresenterMenuCreator extends FieldFunctionPresenterMenuCreator {

  public ScalarFieldFunctionPresenterMenuCreator(FieldFunctionManager ffManager, Representation rep) {
    super(ffManager, rep);
  }

  @Override
  public boolean includeItem(FieldFunctionPresenter presenter) {
    return !presenter.getBaseFieldFunction().isVector();
  }
}
