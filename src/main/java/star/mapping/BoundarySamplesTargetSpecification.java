package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.StringVector;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Defines the surface target specification model for boundary samples. It restricts the
 * available mapping operators to a fixed set of statistical operators.
 */
@StarBean(display="Surface Target Specification", hint="Specification for surface targets", inherit=false)
public class BoundarySamplesTargetSpecification extends SurfaceTargetSpecification 
{

	// -------------------------------------------------------------------------------
	public BoundarySamplesTargetSpecification(ClientServerObjectKey key)
	{
		super(key);

		// Clearing first drops whatever operators the superclass constructor registered, so only
		// the eight statistical operators below stay available for boundary samples.
		nameMethodMap.clear();
		nameMethodMap.put(AVG_TAG, AVERAGE);
		nameMethodMap.put(VAVG_TAG, VOLUME_WEIGHTED_AVERAGE);
		nameMethodMap.put(MAVG_TAG, MASS_WEIGHTED_AVERAGE);
		nameMethodMap.put(MOMENT32_TAG, MOMENT32);
		nameMethodMap.put(VARIANCE_TAG, VARIANCE);
		nameMethodMap.put(SUM_TAG, SUM);
		nameMethodMap.put(MIN_TAG, MIN);
		nameMethodMap.put(MAX_TAG, MAX);
		
		// Kept as the exact inverse of nameMethodMap, so each of the eight operators converts both
		// ways between tag and method.
		MethodNameMap.clear();
    	MethodNameMap.put(AVERAGE, AVG_TAG);
    	MethodNameMap.put(VOLUME_WEIGHTED_AVERAGE, VAVG_TAG);
    	MethodNameMap.put(MASS_WEIGHTED_AVERAGE, MAVG_TAG);
    	MethodNameMap.put(MOMENT32, MOMENT32_TAG);
    	MethodNameMap.put(VARIANCE, VARIANCE_TAG);
    	MethodNameMap.put(SUM, SUM_TAG);
    	MethodNameMap.put(MIN, MIN_TAG);
    	MethodNameMap.put(MAX, MAX_TAG);
	}

	/**
	 * Returns the selector input for the surface target specification
	 * @return SurfaceTarget Selector Input
	 */
	@Override
    @StarBeanProperty(display="Target Boundaries", hint="Boundaries to map data to", readOnly=true)
	public DynamicQuerySelectorInput getTargetPartsInput()
	{
		return new DynamicQuerySelectorInput((ManagerWithFilterModel) getTargetParts());
	}
	
    /**
     * Get the operator used to map data.
     * @return Data Mapping Method
     */
	@Override
    @StarBeanProperty(display="Mapping Operator", hint="Choose an operator to map parcel data.", editor=DataMappingMethodEditor.class)
    public String getDataMappingMethodString()
	{
		return super.getDataMappingMethodString();
	}
	
	
	/**
	 * Fills the list of selectable mapping operator tags.
	 */
	@Override
	protected void doSetMappingMethodOptions() {
    	// The vector is created on first use and cleared before refilling, so repeated calls never
    	// collect duplicate tags.
    	if (_mappingMethodOptionTags == null) {
        	_mappingMethodOptionTags = new StringVector();
        }
    	_mappingMethodOptionTags.clear();
		
		// These tags must stay in step with the two maps filled in the constructor.
		_mappingMethodOptionTags.add(AVG_TAG);
		_mappingMethodOptionTags.add(VAVG_TAG);
		_mappingMethodOptionTags.add(MAVG_TAG);
		_mappingMethodOptionTags.add(MOMENT32_TAG);
		_mappingMethodOptionTags.add(VARIANCE_TAG);
		_mappingMethodOptionTags.add(SUM_TAG);
		_mappingMethodOptionTags.add(MIN_TAG);
		_mappingMethodOptionTags.add(MAX_TAG);
	}
	
	/**
	 * This instance is always reported as having no children.
	 * @return isEmpty
	 */
	@Override
    public boolean isEmpty()
    {
        // Always true, whatever the stored state.
        return true;
    }
	
	/**
     * Get the children of the surface target specification. This specification
     * exposes no children.
     * @return Empty collaboration list
     */
	@Override
    public Collection<Object> getChildren() 
	{
        // A fresh empty vector is built on every call, so a caller that adds to it does not change
        // what later calls return.
        return new Vector<Object>();
	}


}
