/*
 * Narrows a volume target specification for parcel data to eight mapping operators and reports no
 * child objects. The constructor clears and refills the name-to-method map and its reverse so both
 * hold the same eight pairs. The option list built by doSetMappingMethodOptions names the same
 * eight tags, so all three must stay in step.
 */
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
 * Volume Target Specification for Parcel Data Mapping
 *
 *
 */
@StarBean(display = "Volume Target Specification", hint = "Specification for volume targets", inherit = false)
public class ParcelDataMapperTargetSpecification extends VolumeTargetSpecification {
    public ParcelDataMapperTargetSpecification(ClientServerObjectKey key) {
        super(key);
        // Clearing first removes any entries already present, leaving only the operators listed
        // here.
        nameMethodMap.clear();
        nameMethodMap.put(AVG_TAG, AVERAGE);
        nameMethodMap.put(VAVG_TAG, VOLUME_WEIGHTED_AVERAGE);
        nameMethodMap.put(MAVG_TAG, MASS_WEIGHTED_AVERAGE);
        nameMethodMap.put(MOMENT32_TAG, MOMENT32);
        nameMethodMap.put(VARIANCE_TAG, VARIANCE);
        nameMethodMap.put(SUM_TAG, SUM);
        nameMethodMap.put(MIN_TAG, MIN);
        nameMethodMap.put(MAX_TAG, MAX);

        // The reverse map: each method must map back to the tag that maps to it above, for example
        // AVG_TAG to AVERAGE and AVERAGE back to AVG_TAG.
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

    @StarBeanProperty(display = "Target Regions", hint = "Regions to map data to")
    public DynamicQuerySelectorInput getTargetPartsInput() {
        return new DynamicQuerySelectorInput((ManagerWithFilterModel) getTargetParts());
    }

    public void setTargetPartsInput(DynamicQuerySelectorInput v) {
        super.setTargetPartsInput(v);
    }

    @StarBeanProperty(display = "Mapping Operator", hint = "Choose an operator to map parcel data.", editor = DataMappingMethodEditor.class)
    public String getDataMappingMethodString() {
        return super.getDataMappingMethodString();
    }

    protected void doSetMappingMethodOptions() {
        // The list is created on first use and cleared on later calls, so repeated calls do not
        // duplicate tags; the tags keep the order they are added in.
        if (_mappingMethodOptionTags == null)
            _mappingMethodOptionTags = new StringVector();
        _mappingMethodOptionTags.clear();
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
     * Is this object empty.
     *
     * @return true if this object contains no args
     */
    public boolean isEmpty() {
        // Always true, whatever the settings.
        return true;
    }

    public Collection<Object> getChildren() {
        // A new empty vector on each call, so no children are reported.
        return new Vector<>();
    }
}
