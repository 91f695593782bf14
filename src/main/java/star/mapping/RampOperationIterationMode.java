/*
 * Holds the start and end iterations of a ramp as a two-element integer vector stored under a
 * single property tag. The setter checks the vector before storing it; on a bad vector it reports
 * a user error through the error manager singleton and returns, leaving the stored value
 * unchanged.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.IntVector;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * RampOperationIterationMode holds the data associated with ramping
 * operations in terms of iterations
 *
 */

@StarBean(display="Iteration Ramping Parameters", hint="[Start iteration, End iteration] to ramp values from zero to the actual values")
public class RampOperationIterationMode extends ClientServerObject
{
    // Tag for journaling / undo / redo / mouse traps
    public static final String ITERATION_RAMP_ARRAY_TAG = "IterationRampingArray";

    // Error and warning messages
    @StarField(value = "The ramping iteration values must be non-negative and monotonically increasing.")
    private static final String ITERATION_RAMPING_ERROR_TAG =  Localizer.getField("ITERATION_RAMPING_ERROR_TAG");

    @StarField(value = "Two numeric values are required for the iteration ramping parameters")
    private static final String ITERATION_RAMP_NCOMP_ERROR_TAG =  Localizer.getField("ITERATION_RAMP_NCOMP_ERROR_TAG");

    public RampOperationIterationMode(ClientServerObjectKey key)
    {
        super(key);
    }

    @StarBeanProperty(display="Iteration Ramping Parameters", hint="[Start iteration, End iteration] to ramp values from zero to the actual values")
    public IntVector getIterationRampingArray()
    {
        return getIntVector(ITERATION_RAMP_ARRAY_TAG);
    }

    public void setIterationRampingArray(IntVector v)
    {
        UserException e;

        // The size check comes first so that the component reads below never go past the end of
        // the vector.
        if (v.size() != 2)
        {
            e = new UserException(ITERATION_RAMP_NCOMP_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }

        // Example: [10, 50] is stored; [50, 10] and [10, 10] fail because the start must be
        // strictly smaller than the end, and [-1, 5] fails because the start is negative.
        if (v.getComponent(0) >= v.getComponent(1) || v.getComponent(0) < 0.0)
        {
            e = new UserException(ITERATION_RAMPING_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }

        set(ITERATION_RAMP_ARRAY_TAG, v);
    }

    /**
     * Always reports itself as non-empty, whatever the stored vector holds.
     */
    public boolean isEmpty()
    {
        return false;
    }

}
