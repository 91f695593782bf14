/*
 * Post-map operation that integrates mapped field functions over a chosen set of target surfaces.
 * The targets are held in a PartGroup child and edited through an object-selector input built on
 * each read. A mode option child selects linear or quadratic shape functions. The field-function
 * manager child is added to the inherited children. journalChild turns each of these children into
 * a getter call on this object.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.EnumeratedOptionInput;
import star.common.ManagerWithFilterModel;
import star.common.PartGroup;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Area Integration", hint="Integrate mapped field function over target surfaces")
public class AreaIntegrationOperation extends PostMapOperation 
{
  /**
   * Keys of the child objects for the mode option, the target group and the field-function
   * manager.
   */
  public static final String AREA_INTEGRATION_OPERATION_MODE_TAG = "AreaIntegrationOperationModeOption";
  public static final String TARGETS_TAG = "Targets";
  public static final String POST_MAP_OPERATION_ON_FF_MANAGER = "PostMapOperationOnFieldFunctionManager";


  public AreaIntegrationOperation(ClientServerObjectKey key) 
  {
    super(key);
  }

  //////////////////////////////////////////////////////////////////
  // Area Integration

  public PartGroup getTargetParts()
  {
    return (PartGroup) getClientServerObject(TARGETS_TAG);
  }

  @StarBeanProperty(display="Target Surfaces", hint="Surfaces to integrate over", index=1)
  public ObjectSelectorInput getTargetPartsInput()
  {
    // A new input wrapping the group is built on each call; the cast requires the target group to
    // be a ManagerWithFilterModel.
    return new ObjectSelectorInput((ManagerWithFilterModel) getTargetParts());
  }

  public void setTargetPartsInput(ObjectSelectorInput v)
  {
    // Replaces the group's whole contents with the selected instances.
    getTargetParts().setObjects(v.getSelectedInstances());
  }

  public Collection<NamedObject> getTargetObjects()
  {
    return getTargetParts().getObjects();
  }

  //////////////////////////////////////////////////////////////////

  @Override
  public boolean isEmpty()
  {
    // Always reported as non-empty.
    return false;
  }

  //////////////////////////////////////////////////////////////////
  // Area Integration Option

  @StarBeanProperty(display="Integration Option", hint="Shape function order for computing Area Integral",
                    index=2, readOnly=true)
  public EnumeratedOptionInput getAreaIntegrationOperationModeOption()
  {
    return getAreaIntegrationOperationModeOptions().getOption();
  }
  public void setAreaIntegrationOperationModeOption( EnumeratedOptionInput newValue )
  {
    getAreaIntegrationOperationModeOptions().setOption(newValue);
    // The change is fired after the option is set, so listeners read the new mode.
    firePropertyChange(AREA_INTEGRATION_OPERATION_MODE_TAG);
  }
  
  public AreaIntegrationOperationModeOption getAreaIntegrationOperationModeOptions()
  {
      return (AreaIntegrationOperationModeOption) getClientServerObject(AREA_INTEGRATION_OPERATION_MODE_TAG);
  }

  @Override
  public PostMapOperationOnFieldFunctionManager getPostMapOperationOnFieldFunctionManager()
   {
     return (PostMapOperationOnFieldFunctionManager) getClientServerObject(POST_MAP_OPERATION_ON_FF_MANAGER);
   }

  //////////////////////////////////////////////////////////////////

  @Override
  public Collection<Object> getChildren()
  {
    // Copies the inherited children so they can be extended without touching the parent's
    // collection.
    Vector<Object> keys = new Vector<Object>(super.getChildren());
    keys.add(getPostMapOperationOnFieldFunctionManager());
    return keys;
  }
 
  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";
    if(child == getTargetParts())
    {
      j += "getTargetParts()";
    }
    else if(child == getPostMapOperationOnFieldFunctionManager())
    {
      j += "getPostMapOperationOnFieldFunctionManager()";
    }
    else if (child == getAreaIntegrationOperationModeOption().getEnumeratedOption())
    {
      j += "getAreaIntegrationOperationModeOptions()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }
}
