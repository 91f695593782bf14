/*
 * Base type for a field-function selection held under a post-map operation. It reaches the owning
 * operation through its parent manager and offers the owning DataMapper's scalar and vector field
 * functions as fixed sources. It looks up the min/max bound children by tag and names them in
 * journal output.
 */
package star.mapping;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.FieldFunction;
import star.common.SimulationObject;
import star.locale.annotation.StarBean;

@StarBean(display="Field Function", hint="Field function to be operated on")
public abstract class PostMapOperationOnFieldFunction extends SimulationObject
{

  public static final String MIN_MAX_BOUNDS_TAG = "MinMaxBounds";
  public static final String MIN_MAX_VECTOR_BOUNDS_TAG = "MinMaxVectorBounds";

  public PostMapOperationOnFieldFunction(ClientServerObjectKey key) 
  {
    super(key);
  }

  /**
   * The parent has to be a PostMapOperationOnFieldFunctionManager; for any other parent the cast
   * throws.
   */
  public PostMapOperation getPostMapOperation()
  {
    return ((PostMapOperationOnFieldFunctionManager) getParent()).
      getPostMapOperation();
  }

  /**
   * Does nothing here. The manager's single delete calls it just before removal.
   */
  public void deleteObservers()
  {
  }

  @Override
  public boolean isEmpty()
  {
    return false;
  }

  /**
   * Goes from the owning operation to its DataMapper to get the mapper's scalar field functions.
   */
  protected java.util.Collection<FieldFunction> getFixedScalarSources()
  {
    return getPostMapOperation().getDataMapper().getScalarFieldFunctions();
  }

  protected java.util.Collection<FieldFunction> getFixedVectorSources()
  {
    return getPostMapOperation().getDataMapper().getVectorFieldFunctions();
  }

  public MinMaxBounds getMinMaxBounds()
  {
    return (MinMaxBounds) getClientServerObject(MIN_MAX_BOUNDS_TAG);
  }

  public MinMaxVectorBounds getMinMaxVectorBounds()
  {
    return (MinMaxVectorBounds)
            getClientServerObject(MIN_MAX_VECTOR_BOUNDS_TAG);
  }
  
  @Override
  public String journalChild(ClientServerObject clientServerObject)
  {
    String journal = asJournalSymbol() + ".";

    // Uses identity comparison against the two tagged children. For any other child the inherited
    // journal text replaces the prefix built above.
    if (clientServerObject == getMinMaxBounds())
    {
      journal = journal + "getMinMaxBounds()";
    }
    else if (clientServerObject == getMinMaxVectorBounds())
    {
      journal = journal + "getMinMaxVectorBounds()";
    }
    else
    {
      journal = super.journalChild(clientServerObject);
    }

    return journal;
  }
      
}
