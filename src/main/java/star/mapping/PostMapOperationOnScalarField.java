/*
 * Holds the list of scalar field functions that one post-map operation acts on, stored as an
 * object vector under the ScalarFieldFunctions tag. The editor property builds a
 * FieldFunctionGroupInput around an inner filter. The filter offers the owning DataMapper's scalar
 * field functions as sources and reports the stored list as its objects. It writes edits back
 * through setScalarFieldFunctionsInput, which stores the list and fires a change on that tag. When
 * the owning operation is a ClippingOperation, the MinMaxBounds child is added to the children.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.common.FieldFunction;
import star.common.FieldFunctionGroupInput;
import star.common.FieldFunctionManager;
import star.common.FieldFunctionPresenter;
import star.common.FieldFunctionPresenterMenuCreator;
import star.common.FieldFunctionTreeSelectorSupportEditor;
import star.common.GroupInput;
import star.common.Representation;
import star.common.ScalarFieldFunctionPresenterMenuCreator;
import star.common.ScalarFieldFunctionsProvider;
import star.common.Simulation;
import star.common.SourceProvider;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Scalar", hint="Mapped data of scalar field")
public class PostMapOperationOnScalarField extends PostMapOperationOnFieldFunction
{

  /**
   * Key of the stored vector. It also serves as the editor property's link and as the name of the
   * fired property change.
   */
  public static final String SCALAR_FF_TAG = "ScalarFieldFunctions";
  public static final String MIN_MAX_BOUNDS_TAG = "MinMaxBounds";

  public PostMapOperationOnScalarField(ClientServerObjectKey key)
  {
    super(key);
  }

  public Vector<FieldFunction> getScalarFieldFunctions()
  {
    return (Vector<FieldFunction>) getObjectVector(SCALAR_FF_TAG);
  }

  public void setScalarFieldFunctions(Vector<FieldFunction> value)
  {
    setObjectVector(SCALAR_FF_TAG, value);
  }

  /**
   * A new group input is built on each call. It reads the stored list through the filter's
   * getObjects instead of holding its own copy.
   */
  @StarBeanProperty(display="Scalar Field Functions",
                    hint="Mapped field data to apply operation",
                    editor=FieldFunctionTreeSelectorSupportEditor.class,
                    link=SCALAR_FF_TAG,
                    index=2)
  public FieldFunctionGroupInput getScalarFieldFunctionsInput()
  {
    return new FieldFunctionGroupInput(new PostMapScalarFieldFunctionFilter());
  }

  public void setScalarFieldFunctionsInput(FieldFunctionGroupInput ff)
  {
    // The editor's selection is copied into a new Vector before it is stored. The change is fired
    // only after the value is set, so listeners read the new list.
    Vector<FieldFunction> objects = new Vector<>(ff.getObjects());
    setScalarFieldFunctions(objects);
    firePropertyChange(SCALAR_FF_TAG);
  }

  /**
   * A menu creator that defers to the scalar presenter menu creator for every item.
   */
  private class PostMapOperationScalarFieldFunctionPresenterMenuCreator
          extends ScalarFieldFunctionPresenterMenuCreator
  {

    public PostMapOperationScalarFieldFunctionPresenterMenuCreator(
            FieldFunctionManager ffManager,
            Representation rep)
    {
      super(ffManager, rep);
    }

    @Override
    public boolean includeItem(FieldFunctionPresenter pres)
    {
      return super.includeItem(pres);
    }
  }

  // ***************************************************************************
  // PostMapScalarFieldFunctionFilter class
  // ***************************************************************************
  class PostMapScalarFieldFunctionFilter
          extends FieldFunctionGroupInput.FieldFunctionFilter
  {

    /**
     * The provider is rooted at the owning DataMapper. Its fixed scalar sources come from the
     * outer class, and its menus use the menu creator above with the simulation's field function
     * manager.
     */
    @Override
    public SourceProvider getSourceProvider()
    {
      return new ScalarFieldFunctionsProvider(
              getPostMapOperation().getDataMapper())
      {

        @SuppressWarnings({"rawtype", "unchecked"})
        @Override
        public Collection getFixedScalarSources()
        {
          // The qualified this reaches the outer object's method, because the anonymous provider
          // declares a method with the same name.
          return PostMapOperationOnScalarField.this.getFixedScalarSources();
        }

        @Override
        public FieldFunctionPresenterMenuCreator getMenuCreator(
                Representation rep)
        {
          return new PostMapOperationScalarFieldFunctionPresenterMenuCreator(
                  getSimulation().getFieldFunctionManager(), rep);
        }
      };
    }

    @Override
    @SuppressWarnings({"rawtype", "unchecked"})
    public Collection getObjects()
    {
      return PostMapOperationOnScalarField.this.getScalarFieldFunctions();
    }

    @Override
    public Simulation getSimulation()
    {
      // The Simulation is reached through the chain operation, DataMapper, DataMapperManager.
      return PostMapOperationOnScalarField.this.getPostMapOperation().
              getDataMapper().getDataMapperManager().getSimulation();
    }

    @Override
    public void updateInput(GroupInput gp)
    {
      // Edits from the editor come back here and are stored through the outer setter, which fires
      // the change event.
      PostMapOperationOnScalarField.this.
              setScalarFieldFunctionsInput((FieldFunctionGroupInput) gp);
    }

  }

  @Override
  public boolean isEmpty()
  {
    return false;
  }

  @Override
  public MinMaxBounds getMinMaxBounds()
  {
    // Looks up the bounds child by this class's own tag constant, which holds the same string as
    // the base class tag.
    return (MinMaxBounds) getClientServerObject(MIN_MAX_BOUNDS_TAG);
  }

  @Override
  public Collection<Object> getChildren()
  {
    Vector<Object> keys = new Vector<>(super.getChildren());
    
    // Bounds are listed as a child only under a ClippingOperation; under any other operation the
    // inherited children come back unchanged.
    if (getPostMapOperation() instanceof ClippingOperation)
    {
      keys.add(getMinMaxBounds());
    }
    
    return keys;
  }

}
