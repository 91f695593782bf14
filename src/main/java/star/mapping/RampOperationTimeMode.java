/*
 * Holds the start and end times of a ramp in an array physical-quantity child object. The input
 * getter labels the two components, and the setter checks that exactly two values arrive, with a
 * non-negative start strictly below the end. On a bad input it reports a user error and stores
 * nothing. On a good one it writes the input and then fires a property change. The time array is
 * the only child shown, and journal output names it by its getter.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.base.neo.StringVector;
import star.base.neo.UserException;
import star.common.ArrayPhysicalQuantity;
import star.common.ArrayPhysicalQuantityInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * RampOperationTimeMode contains the data necessary to setup ramping
 * operations in time.
 *
 */

@StarBean(display="Time Ramping Parameters", hint="[Start time, End time] to ramp values from zero to the actual values")
public class RampOperationTimeMode extends ClientServerObject
{
    // Tag for journaling / undo / redo / mouse traps
    public static final String TIME_RAMP_ARRAY_TAG = "TimeRampingArray";

    // Error and warning messages
    @StarField(value = "The ramping time values must be non-negative and monotonically increasing.")
    private static final String TIME_RAMPING_ERROR_TAG =  Localizer.getField("TIME_RAMPING_ERROR_TAG");

    @StarField(value = "Two numeric values are required for the time ramping parameters")
    private static final String TIME_RAMP_NCOMP_ERROR_TAG =  Localizer.getField("TIME_RAMP_NCOMP_ERROR_TAG");

    public RampOperationTimeMode(ClientServerObjectKey key)
    {
        super(key);
    }

    @StarBeanProperty(display="Time Ramping Parameters", hint="[Start time, End time] to ramp values from zero to the actual values")
    public ArrayPhysicalQuantityInput getTimeRampingArrayInput()
    {
        // The labels name the two array components, in order, as the zero-ramp time and the
        // full-value time.
        StringVector labels = new StringVector();
        labels.add("t_zero");
        labels.add("t_full");

        return getTimeRampingArray().getInput(labels);
    }

    public void setTimeRampingArrayInput(ArrayPhysicalQuantityInput v)
    {

        UserException e;

        // The size is checked before any component is read, so a one-element input returns with an
        // error instead of reading past the end.
        if (v.getSize() != 2)
        {
            e = new UserException(TIME_RAMP_NCOMP_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }

        // Example: [0.0, 2.5] is accepted; [3.0, 1.0] and [2.0, 2.0] fail because the start is not
        // strictly smaller than the end, and [-0.5, 1.0] fails because the start is negative.
        if (v.getComponent(0) >= v.getComponent(1) || v.getComponent(0) < 0.0)
        {
            e = new UserException(TIME_RAMPING_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }

        // The property change is fired only after a successful write, so rejected input notifies
        // no observers.
        getTimeRampingArray().setInput(v);

        this.firePropertyChange("TimeRampingArrayInput");
    }

    public ArrayPhysicalQuantity getTimeRampingArray()
    {
        return (ArrayPhysicalQuantity) this.getClientServerObject(TIME_RAMP_ARRAY_TAG);
    }

    public boolean isEmpty()
    {
        return false;
    }

    /**
     * Lists only the time array, ignoring any children the superclass would report.
     */
    public Collection<Object> getChildren()
    {
        final Vector<Object> objects = new Vector<Object>();
        objects.add(getTimeRampingArray());
        return objects;
    }

    @Override
    public String journalChild(final ClientServerObject child)
    {
        // Only the exact time-array object, compared by identity, gets the custom journal path.
        String j = this.asJournalSymbol() + ".";
        if (child == getTimeRampingArray())
            j += "getTimeRampingArray()";
        else
            j = super.journalChild(child);
        return j;
    }
}
