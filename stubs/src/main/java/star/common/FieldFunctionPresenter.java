// Stand-in for the host program's FieldFunctionPresenter: an item of a field function menu.
package star.common;

public class FieldFunctionPresenter {

  private final FieldFunction function;

  public FieldFunctionPresenter(FieldFunction function) {
    this.function = function;
  }

  public FieldFunction getBaseFieldFunction() {
    return function;
  }
}
