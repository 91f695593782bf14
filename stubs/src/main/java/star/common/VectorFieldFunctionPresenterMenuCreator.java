// Stand-in for the host program's VectorFieldFunctionPresenterMenuCreator: a menu of vector field functions.
package star.common;

public class VectorFieldFunctionPresenterMenuCreator extends FieldFunctionPresenterMenuCreator {

  public VectorFieldFunctionPresenterMenuCreator(FieldFunctionManager ffManager, Representation rep) {
    super(ffManager, rep);
  }

  @Override
  public boolean includeItem(FieldFunctionPresenter presenter) {
    return presenter.getBaseFieldFunction().isVector();
  }
}
