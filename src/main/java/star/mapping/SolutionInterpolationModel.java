/*
 * Controls how a solution is interpolated from one mesh to another. The model stores per-part and
 * legacy flags as plain properties, and it reaches the interpolation method, the conservation
 * correction option and the conservative mapping model as children looked up by tag. Whether
 * conservation correction is enabled decides both whether the model counts as empty and whether
 * the conservative mapping model is listed as a child. Two setters do not write state on this
 * model. They flip the legacy volume mapper flag on the simulation's data mapper manager.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.EnumeratedOptionInput;
import star.common.Model;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * SolutionInterpolationModel controls which mapper model to
 * use for interpolating the solution from one mesh to another.
 */

@StarBean(display="Solution Interpolation", hint="Solution interpolation model")
public class SolutionInterpolationModel extends Model
{
    //Tags for journaling / undo / redo / mouse traps
    private static final String PER_PART_MAPPING = "PerPartMapping";
    private static final String SOLUTION_INTERPOLATION_METHOD = "SolutionInterpolationMethod";
    public static final String CONSERVATION_CORRECTION_OPTION = "ConservationCorrectionOption";
    private static final String CONSERVATIVE_MAPPING_MODEL = "ConservativeMappingModel";
    public static final String CONSERVATION_APPLICABLE = "ConservationApplicable";
    public static final String LEGACY_MATCHING_CELL_METHOD = "LegacyMatchingCellMethod";
    public static final String LEGACY_OPTION_EDITABLE = "IsLegacyOptionEditable";

    public SolutionInterpolationModel(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     * Stored as a plain boolean property, read and written under the same tag.
     */
    @StarBeanProperty(display="Per Part Mapping", hint="Interpolate solution on a per-part basis.")
    public boolean getPerPartMapping()
    {
        return getBoolean(PER_PART_MAPPING);
    }

    public void setPerPartMapping(boolean value)
    {
        set(PER_PART_MAPPING, value);
    }

    public SolutionInterpolationMethod getSolutionInterpolationMethod()
    {
        return (SolutionInterpolationMethod) getClientServerObject(SOLUTION_INTERPOLATION_METHOD);
    }

    /**
     * Reads the selection from the interpolation method child, and the setter writes it back to
     * that same child.
     */
    @StarBeanProperty(display="Interpolation Method", hint="Method used to interpolate solution from old mesh to new", expert=true)
    public EnumeratedOptionInput getSolutionInterpolationMethodInput()
    {
        return getSolutionInterpolationMethod().getSelectedInput();
    }

    public void setSolutionInterpolationMethodInput(final EnumeratedOptionInput newValue)
    {
        getSolutionInterpolationMethod().setSelectedInput(newValue);
    }

    @StarBeanProperty(display="Legacy Method", hint="Legacy Nearest Neighbor for Matching", expert=true)
    public boolean isLegacyMatchingCellMethod()
    {
        return getBoolean(LEGACY_MATCHING_CELL_METHOD);
    }

    public void setLegacyMatchingCellMethod(final boolean newValue)
    {
        set(LEGACY_MATCHING_CELL_METHOD, newValue);
    }

    /**
     * Read-only here, since no setter for this flag appears on this class.
     */
    public boolean isLegacyOptionEditable()
    {
        return getBoolean(LEGACY_OPTION_EDITABLE);
    }

    public ConservationCorrectionOption getConservationCorrectionOption()
    {
        return (ConservationCorrectionOption) getClientServerObject(CONSERVATION_CORRECTION_OPTION);
    }

    /**
     * Reads the selection from the conservation correction child, and the setter writes it back to
     * that same child.
     */
    @StarBeanProperty(display="Conservation Correction", hint="Conservation correction option", expert=true)
    public EnumeratedOptionInput getConservationCorrectionOptionInput()
    {
        return getConservationCorrectionOption().getSelectedInput();
    }

    public void setConservationCorrectionOptionInput(final EnumeratedOptionInput newValue)
    {
        getConservationCorrectionOption().setSelectedInput(newValue);
    }

    /**
     * Returns whether conservation is enabled or not.
     *
     * @return Whether the option is enabled or not
     */
    public boolean isConservationEnabled()
    {
        // Delegates to the conservation correction option, so the result follows whatever that
        // option reports.
        return getConservationCorrectionOption().isEnabled();
    }

    /**
     * ConservativeMappingModel.
     *
     * @return ConservativeMappingModel
     */

    public ConservativeMappingModel getConservativeMappingModel()
    {
        // Looked up by tag on every call rather than held in a field.
        return (ConservativeMappingModel) getClientServerObject(CONSERVATIVE_MAPPING_MODEL);
    }

    @Internal
    public boolean getConservationApplicable()
    {
        // Marked internal and read-only here, since no setter for this flag appears on this class.
        return getBoolean(CONSERVATION_APPLICABLE);
    }

    /**
     * Conservation correction changed.
     * @param arg Argument used to alert the observers.
     */
    public void conservationCorrectionChanged(NeoProperty arg)
    {
        // The argument is not used; any call triggers a changed notification.
        getChangedObservable().notifyObservers();
    }

    /**
     * This model is empty (has nothing to show in its tree node), if conservation correction is not enabled.
     */
    public boolean isEmpty()
    {
        // Example: when conservation correction is off, this returns true and getChildren returns
        // an empty list.
        return !isConservationEnabled();
    }

    private DataMapperManager getDataMapperManager()
    {
        // Reaches the manager through the continuum's simulation, so this only works once the
        // model is attached to a continuum.
        return getContinuum().getSimulation().get(DataMapperManager.class);
    }

    public void setRepartitionTarget(boolean v)
    {
        // Passing true turns the legacy volume mapper off, and passing false turns it on.
        getDataMapperManager().setUseLegacyVolumeMapper(!v);
    }

    public void setClearTemporaryStorage(boolean v)
    {
        // Writes the same flag as setRepartitionTarget, so whichever of the two is called last
        // decides the value.
        getDataMapperManager().setUseLegacyVolumeMapper(!v);
    }

    /**
     * Lists only the conservative mapping model, and only while conservation is enabled; the
     * method and option children are not listed here but still have journal paths.
     */
    public Collection<Object> getChildren()
    {
        final Vector<Object> objects = new Vector<Object>();

        if (isConservationEnabled())
        {
            objects.add(getConservativeMappingModel());
        }

        return objects;
    }

    @Override
    public String journalChild(final ClientServerObject child)
    {
        String j = this.asJournalSymbol() + ".";
        // Each of the three children is matched by identity, and any other child falls back to the
        // superclass journal path.
        if (child == getSolutionInterpolationMethod())
            j += "getSolutionInterpolationMethod()";
        else if (child == getConservationCorrectionOption())
            j += "getConservationCorrectionOption()";
        else if (child == getConservativeMappingModel())
            j += "getConservativeMappingModel()";
        else
            j = super.journalChild(child);
        return j;
    }
}
