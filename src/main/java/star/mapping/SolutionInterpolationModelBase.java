/*
 * Holds settings shared by interpolation models: a per-part mapping flag stored under a string
 * key, and a child object that owns the chosen interpolation method. The method input getter and
 * setter pass straight through to that child. journalChild names the child by its getter so
 * journal output can refer to it.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOptionInput;
import star.common.Model;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
    display = "Solution Interpolation Model",
    hint = "Solution Interpolation Model"
)
public class SolutionInterpolationModelBase extends Model
{
    public SolutionInterpolationModelBase(ClientServerObjectKey key)
    {
        super(key);
    }

    private static final String PER_PART_MAPPING = "PerPartMapping";

    @StarBeanProperty(
            display = "Per Part Mapping",
            hint = "Interpolate solution on a per-part basis."
        )
    public boolean getPerPartMapping()
    {
        return getBoolean(PER_PART_MAPPING);
    }

    public void setPerPartMapping(boolean value)
    {
        set(PER_PART_MAPPING, value);
    }

    /**
     * Key used to look up the child method object, which the getter casts to
     * SolutionInterpolationMethod.
     */
    private static final String SOLUTION_INTERPOLATION_METHOD = "SolutionInterpolationMethod";

    public SolutionInterpolationMethod getSolutionInterpolationMethod()
    {
        return (SolutionInterpolationMethod) getClientServerObject(SOLUTION_INTERPOLATION_METHOD);
    }

    @StarBeanProperty(
            display = "Interpolation Method",
            hint = "Method used to interpolate solution from old mesh to new",
            expert = true
        )
    public EnumeratedOptionInput getSolutionInterpolationMethodInput()
    {
        return getSolutionInterpolationMethod().getSelectedInput();
    }

    public void setSolutionInterpolationMethodInput(EnumeratedOptionInput newValue)
    {
        getSolutionInterpolationMethod().setSelectedInput(newValue);
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // For the method child, the result is this model's journal symbol followed by
        // ".getSolutionInterpolationMethod()". For any other child, this prefix is dropped and the
        // parent class builds the whole string.
        String j = asJournalSymbol() + ".";

        if (child == this.getSolutionInterpolationMethod()) {
            j += "getSolutionInterpolationMethod()";
        } else {
            j = super.journalChild(child);
        }

        return j;
    }
}
