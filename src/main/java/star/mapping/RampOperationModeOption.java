/*
 * Selects whether mapped data is ramped by iteration or by time, and owns one parameter object for
 * each mode, looked up by tag. The enum carries the integer value and a localized display name for
 * each choice. Only the parameter object of the selected mode is listed among the children, so the
 * object for the other mode stays hidden while its data is kept. Journal output names each
 * parameter child by its getter.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * RampOperationModeOption defines whether ramping is done in time or iteration.
 *
 */

@StarBean(display="Ramp Operation Mode Option", hint="Iteration or time option to ramp data")
public class RampOperationModeOption extends EnumeratedOption<RampOperationModeOption.Type>
{
    // Tag for journaling / undo / redo / mouse traps
    public static final String RAMP_OPERATION_MODE_OPTION_TAG = "RampOperationModeOption";
    /**
     * These strings are the keys the getters below use to find the child objects, so changing them
     * changes which child is returned.
     */
    public static final String RAMP_OPERATION_TIME_MODE_TAG = "RampOperatinoTimeMode";
    public static final String RAMP_OPERATION_ITERATION_MODE_TAG = "RampOperatinoIterationMode";

    /**
     * These integer constants hold the same values as the enum's ITERATION (0) and TIMESTEP (1),
     * and RampingOperation still compares the selected integer against them.
     */
    @Deprecated
    public static final int ITERATION = 0;

    @Deprecated
    public static final int TIMESTEP = 1;

    public enum Type implements Localizable, SerializableEnum
    {
        @StarField("Iteration")
        ITERATION(0),

        @StarField("Time")
        TIMESTEP(1);

        private final int value;
        private final String presentationName;

        /**
         * The display name is resolved once, at enum initialization, from the constant's name
         * through the localizer.
         */
        Type(int value)
        {
            this.value = value;
            this.presentationName = Localizer.getField(name());
        }

        public int getValue()
        {
            return value;
        }

        public String getPresentationName()
        {
            return presentationName;
        }
    }

    public RampOperationModeOption(ClientServerObjectKey key)
    {
        super(key);
    }

    @StarBeanProperty(display="Method", hint="Mode to ramp data")
    @Override
    public EnumeratedOptionInput<Type> getSelectedInput()
    {
        return super.getSelectedInput();
    }

    public boolean isEmpty()
    {
        return false;
    }

    public RampOperationTimeMode getRampOperationTimeMode()
    {
        return (RampOperationTimeMode) this.getClientServerObject(RAMP_OPERATION_TIME_MODE_TAG);
    }

    public RampOperationIterationMode getRampOperationIterationMode()
    {
        return (RampOperationIterationMode) this.getClientServerObject(RAMP_OPERATION_ITERATION_MODE_TAG);
    }

    @Override
    public Collection<Object> getChildren()
    {
        // The superclass children are copied first and the mode-specific child is appended after
        // them.
        final Vector<Object> keys = new Vector<Object>(super.getChildren());

        // If the selected element is neither constant, for example when nothing is selected, no
        // parameter child is added.
        if (getSelectedElement() == RampOperationModeOption.Type.ITERATION)
        {
            keys.add(getRampOperationIterationMode());
        }
        else if (getSelectedElement() == RampOperationModeOption.Type.TIMESTEP)
        {
            keys.add(getRampOperationTimeMode());
        }

        return (keys);
    }

    @Override
    public String journalChild(final ClientServerObject child)
    {
        String j = this.asJournalSymbol() + ".";

        // The time child is tested before the iteration child, and anything else falls through to
        // the superclass journal path.
        if (child == getRampOperationTimeMode())
            j += "getRampOperationTimeMode()";
        else if (child == getRampOperationIterationMode())
            j += "getRampOperationIterationMode()";
        else
            j = super.journalChild(child);

        return j;
    }
}
