package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.ManagerWithFilterModel;
import star.common.PartGroup;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Defines an object that implements the clipping of mapped data. This object contains
 * instances of <code>MinMaxBounds</code> and <code>MinMaxVectorBounds</code> that
 * control clipping min/max values.
 */
@StarBean(display="Clipping", hint="Clipping of mapped data")
public class ClippingOperation extends PostMapOperation {
	/**
	 * The getters below look children up by these keys, so changing a value changes which child is
	 * fetched.
	 */
	public static final String TARGETS_TAG = "Targets";
	public static final String POST_MAP_OPERATION_ON_FF_MANAGER = "PostMapOperationOnFieldFunctionManager";
	public static final String MIN_MAX_BOUNDS_TAG = "MinMaxBounds";
	public static final String MIN_MAX_VECTOR_BOUNDS_TAG = "MinMaxVectorBounds";

	public ClippingOperation(ClientServerObjectKey key) {
		super(key);		
	}
	
	public PartGroup getTargetParts() {
		// The cast throws ClassCastException if the child stored under this key is not a
		// PartGroup.
		return (PartGroup) getClientServerObject(TARGETS_TAG);
	}

	/**
	 * @return SEL input
	 */
	@StarBeanProperty(display="Target Surfaces", hint="Surfaces to apply data clipping",
			index=1)
	public ObjectSelectorInput getTargetPartsInput() {
		return new ObjectSelectorInput((ManagerWithFilterModel) getTargetParts());
	}
	
	/**
	 * Sets the selected target objects. Use {@link #getTargetObjects()} or {@link #getTargetParts()}
	 * to get the selected target <code>PartGroup</code>.
	 * @param v selector input
	 */
	public void setTargetPartsInput(ObjectSelectorInput v)  {
		// The selector's chosen instances are written straight into the PartGroup returned by
		// getTargetParts.
		getTargetParts().setObjects(v.getSelectedInstances());
	}
	
	public Collection<NamedObject> getTargetObjects()	 {
		return getTargetParts().getObjects();
	}
	
	@Override
	public PostMapOperationOnFieldFunctionManager getPostMapOperationOnFieldFunctionManager() {
		return (PostMapOperationOnFieldFunctionManager) getClientServerObject(POST_MAP_OPERATION_ON_FF_MANAGER);
	}
	
	public MinMaxBounds getMinMaxBounds() {
		return (MinMaxBounds) getClientServerObject(MIN_MAX_BOUNDS_TAG);
	}
	
	public MinMaxVectorBounds getMinMaxVectorBounds() {
		return (MinMaxVectorBounds) getClientServerObject(MIN_MAX_VECTOR_BOUNDS_TAG);
	}

	/**
     * Get the children of the clipping operation: the children of the super class
     * plus the post-map operation field function manager.
     * @return Collaboration List
     */
	@Override
    public Collection<Object> getChildren() 	{
    	// Copying into a new vector means that adding the manager never modifies the collection
    	// the superclass returned.
    	Vector<Object> keys = new Vector<Object>(super.getChildren());
    	keys.add(getPostMapOperationOnFieldFunctionManager());
    	return keys;
    }

	@Override
	public boolean isEmpty() {
		// Always false, because the children always include the field function manager.
		return false;
	}
	
    /**
     * Creates a string representation of method calls on this object
     * and also recurses to it's children.
     * @param child Current child being traversed.
     * @return Journal string.
     */
	@Override
    public String journalChild(ClientServerObject child) 
	{
        // Known children are journaled as a getter chained on this object's symbol. Any other
        // child falls through to the superclass, whose string replaces this prefix entirely.
        String j = asJournalSymbol() + ".";

        // Children are matched by identity, so the first matching branch wins if two getters
        // return the same object.
        if (child == getTargetParts()) {
        	j += "getTargetParts()";
        } else if(child == getPostMapOperationOnFieldFunctionManager()){
        	j += "getPostMapOperationOnFieldFunctionManager()";
        } else if (child == getMinMaxBounds()) {
            j += "getMinMaxBounds()";
        } else if (child == getMinMaxVectorBounds()) {
            j += "getMinMaxVectorBounds()";
        }
        else {
            j = super.journalChild(child);
        }
        return j;
    }
}
