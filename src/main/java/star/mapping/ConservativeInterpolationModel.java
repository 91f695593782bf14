/*
 * Adds a per-part conservation flag to the inherited per-part mapping flag and interpolation
 * method choice. The flag is stored under a string key through the base getBoolean and set
 * accessors.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
    display = "Conservative Interpolation",
    hint = "Conservative Interpolation Model"
)
public class ConservativeInterpolationModel extends SolutionInterpolationModelBase
{
    public ConservativeInterpolationModel(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     * The getter and setter share this key, so a value written by the setter is the one read back.
     */
    private static final String PER_PART_CONSERVATION = "PerPartConservation";
    @StarBeanProperty(
            display = "Per Part Conservation",
            hint = "Apply conservation correction on a per-part basis."
        )
    public boolean getPerPartConservation()
    {
        return getBoolean(PER_PART_CONSERVATION);
    }

    public void setPerPartConservation(boolean value)
    {
        set(PER_PART_CONSERVATION, value);
    }
}
