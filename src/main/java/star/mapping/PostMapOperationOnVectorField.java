/*
 * Holds the list of vector field functions that one post-map operation acts on, stored as an
 * object vector under the VectorFieldFunctions tag. The editor property builds a
 * FieldFunctionGroupInput around an inner filter. The filter offers the owning DataMapper's vector
 * field functions as sources and reports the stored list as its objects. It writes edits back
 * through setVectorFieldFunctionsInput, which stores the list and fires a change on that tag.
 * Under a ClippingOperation, the MinMaxVectorBounds child is added to the children.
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
import star.common.Simulation;
import star.common.SourceProvider;
import star.common.VectorFieldFunctionPresenterMenuCreator;
import star.common.VectorFieldFunctionsProvider;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Vector", hint="Mapped data of vector field")
public class PostMapOperationOnVectorField extends PostMapOperationOnFieldFunction
{

  /**
   * Key of the stored vector. It also serves as the editor property's link and as the name of the
   * fired property change.
   */
  public static final String VECTOR_FF_TAG = "VectorFieldFunctions";
  public static final String MIN_MAX_VECTOR_BOUNDS_TAG = "MinMaxVectorBounds";

  public PostMapOperationOnVectorField(ClientServerObjectKey key) 
  {
    super(key);
  }

  public Vector<FieldFunction> getVectorFieldFunctions()
  {
    return (Vector<FieldFunction>) getObjectVector(VECTOR_FF_TAG);
  }

  public void setVectorFieldFunctions(Vector<FieldFunction> value)
  {
    setObjectVector(VECTOR_FF_TAG, value);
  }

  /**
   * The editor sits at index 3, and a new group input is built on each call. That input reads the
   * stored list through the filter rather than holding a copy.
   */
  @StarBeanProperty(display="Vector Field Functions",
                    hint="Mapped field data to apply operation",
                    editor=FieldFunctionTreeSelectorSupportEditor.class,
                    link=VECTOR_FF_TAG,
                    index=3)
  public FieldFunctionGroupInput getVectorFieldFunctionsInput()
  {
    return new FieldFunctionGroupInput(new PostMapVectorFieldFunctionFilter());
  }

  public void setVectorFieldFunctionsInput(FieldFunctionGroupInput ff)
  {
    // The editor's selection is copied into a new Vector and stored. The change is fired only
    // after the set, so listeners see the new list.
    Vector<FieldFunction> objects = new Vector<>(ff.getObjects());
    setVectorFieldFunctions(objects);
    firePropertyChange(VECTOR_FF_TAG);
  }

  /**
   * A menu creator that defers to the vector presenter menu creator for every item.
   */
  private class PostMapOperationVectorFieldFunctionPresenterMenuCreator extends
          VectorFieldFunctionPresenterMenuCreator
  {

    public PostMapOperationVectorFieldFunctionPresenterMenuCreator(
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
  // PostMapVectorFieldFunctionFilter class
  // ***************************************************************************
  class PostMapVectorFieldFunctionFilter
          extends FieldFunctionGroupInput.FieldFunctionFilter
  {

    /**
     * The provider is rooted at the owning DataMapper. Its fixed vector sources come from the
     * outer class, and its menus use the menu creator above with the simulation's field function
     * manager.
     */
    @Override
    public SourceProvider getSourceProvider()
    {
      return new VectorFieldFunctionsProvider(
              getPostMapOperation().getDataMapper())
      {

        @SuppressWarnings({"rawtype", "unchecked"})
        @Override
        public Collection getFixedVectorSources()
        {
          // The qualified this is needed because the anonymous provider declares a method with the
          // same name, and an unqualified call would resolve to the provider's own method.
          return PostMapOperationOnVectorField.this.getFixedVectorSources();
        }

        @Override
        public FieldFunctionPresenterMenuCreator getMenuCreator(
                Representation rep)
        {
          return new PostMapOperationVectorFieldFunctionPresenterMenuCreator(
                  getSimulation().getFieldFunctionManager(), rep);
        }
      };
    }

    @Override
    @SuppressWarnings({"rawtype", "unchecked"})
    public Collection getObjects()
    {
      return PostMapOperationOnVectorField.this.getVectorFieldFunctions();
    }

    @Override
    public Simulation getSimulation()
    {
      // The Simulation is reached through the chain operation, DataMapper, DataMapperManager.
      return PostMapOperationOnVectorField.this.getPostMapOperation().
              getDataMapper().getDataMapperManager().getSimulation();
    }

    @Override
    public void updateInput(GroupInput gp)
    {
      // Editor changes are stored through the outer setter, which fires the change event.
      PostMapOperationOnVectorField.this.
              setVectorFieldFunctionsInput((FieldFunctionGroupInput) gp);
    }
  }

  @Override
  public boolean isEmpty()
  {
    return false;
  }

  @Override
  public MinMaxVectorBounds getMinMaxVectorBounds()
  {
    // Looks up the vector bounds child by this class's own tag constant, which holds the same
    // string as the base class tag.
    return (MinMaxVectorBounds) getClientServerObject(MIN_MAX_VECTOR_BOUNDS_TAG);
  }

  @Override
  public Collection<Object> getChildren()
  {
    Vector<Object> keys = new Vector<>(super.getChildren());
    
    // Vector bounds are listed as a child only under a ClippingOperation; under any other
    // operation the inherited children come back unchanged.
    if (getPostMapOperation() instanceof ClippingOperation)
    {
      keys.add(getMinMaxVectorBounds());
    }
    
    return keys;
  }

}
