/*
 * Acts as a post-map operation that ramps mapped data on selected target parts over a span of time
 * or iterations. The target part group, the mode option, both parameter objects and the
 * field-function manager are server-side children looked up by tag. An observer registered in the
 * constructor turns every property change on this object into a changed notification, so the
 * property change fired after a mode switch reaches listeners of the changed observable. Calling
 * deleteObservers detaches it. The child list always includes the field-function manager and adds
 * only the parameter object of the selected mode.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.EnumeratedOptionInput;
import star.common.ManagerWithFilterModel;
import star.common.PartGroup;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * RampingOperation performs ramping of mapped data over specified
 * time or iterations.
 *
 */

@StarBean(display="Ramping", hint="Ramping of mapped data")
public class RampingOperation extends PostMapOperation
{
    // Tags for journaling / undo / redo / mouse traps
    public static final String RAMP_OPERATION_MODE_TAG = "RampOperationModeOption";
    /**
     * These child objects are looked up on this operation under these keys; the mode option looks
     * up its own parameter children under its own separate tags.
     */
    public static final String RAMP_OPERATION_TIME_MODE_TAG = "RampOperationTimeMode";
    public static final String RAMP_OPERATION_ITERATION_MODE_TAG = "RampOperationIterationMode";
    public static final String TARGETS_TAG = "Targets";
    public static final String POST_MAP_OPERATION_ON_FF_MANAGER = "PostMapOperationOnFieldFunctionManager";

    // Observers
    private RampOperationModeOptionChangedObserver _rampOperationModeOptionObserver =
            new RampOperationModeOptionChangedObserver();

    public RampingOperation(ClientServerObjectKey key)
    {
        super(key);

        // Registration happens during construction, so property changes are forwarded from the
        // moment the object exists.
        addObservers();
    }

    private void addObservers()
    {
        getPropertyChangeObservable().addObserver(_rampOperationModeOptionObserver);
    }

    @Override
    public void deleteObservers()
    {
        // Removes only the observer added in the constructor.
        getPropertyChangeObservable().deleteObserver(_rampOperationModeOptionObserver);
    }

    private class RampOperationModeOptionChangedObserver extends NeoObserver
    {
        public void update(final NeoSubject source, final Object message)
        {
            // Ignores the source and message, so any property change, not only a mode switch,
            // produces a changed notification.
            RampingOperation.this.getChangedObservable().notifyObservers();
        }
    }

    public PartGroup getTargetParts()
    {
        return (PartGroup) getClientServerObject(TARGETS_TAG);
    }

    @StarBeanProperty(display="Target Surfaces", hint="Surfaces to apply data ramping", index=1)
    public ObjectSelectorInput getTargetPartsInput()
    {
        // The part group is cast to a filtered manager model so the selector can present and
        // filter the available parts.
        return new ObjectSelectorInput((ManagerWithFilterModel) getTargetParts());
    }

    public void setTargetPartsInput(final ObjectSelectorInput v)
    {
        // The group's objects are replaced by the selected instances.
        getTargetParts().setObjects(v.getSelectedInstances());
    }

    public Collection<NamedObject> getTargetObjects()
    {
        return getTargetParts().getObjects();
    }

    @StarBeanProperty(display="Ramp Mode Option", hint="Option to apply ramping operation", index=4)
    public EnumeratedOptionInput getRampOperationModeOption()
    {
        return getRampOperationModeOptions().getSelectedInput();
    }

    public void setRampOperationModeOption(final EnumeratedOptionInput newValue)
    {
        getRampOperationModeOptions().setSelectedInput(newValue);

        // Fired after the option is updated, so the forwarding observer reports the new mode and
        // not the old one.
        this.firePropertyChange("RampOperationModeOption");
    }

    public RampOperationModeOption getRampOperationModeOptions()
    {
        return (RampOperationModeOption) this.getClientServerObject(RAMP_OPERATION_MODE_TAG);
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
    public PostMapOperationOnFieldFunctionManager getPostMapOperationOnFieldFunctionManager()
    {
        return (PostMapOperationOnFieldFunctionManager) this.getClientServerObject(POST_MAP_OPERATION_ON_FF_MANAGER);
    }

    @Override
    public Collection<Object> getChildren()
    {
        final Vector<Object> keys = new Vector<Object>(super.getChildren());
        // The field-function manager is always listed, whichever mode is selected.
        keys.add(getPostMapOperationOnFieldFunctionManager());

        // Show only the parameters of the selected ramping mode
        final RampOperationModeOption rampModeOption = getRampOperationModeOptions();
        // Compares the option's integer selection with the deprecated constants 0 and 1; any other
        // value adds no parameter object.
        if (rampModeOption.getSelected() == RampOperationModeOption.ITERATION)
        {
            keys.add(getRampOperationIterationMode());
        }
        else if (rampModeOption.getSelected() == RampOperationModeOption.TIMESTEP)
        {
            keys.add(getRampOperationTimeMode());
        }

        return (keys);
    }

    @Override
    public boolean isEmpty()
    {
        return false;
    }

    @Override
    public String journalChild(final ClientServerObject child)
    {
        String j = this.asJournalSymbol() + ".";

        // Each known child is matched by identity in this order, and any other child falls back to
        // the superclass journal path.
        if (child == getTargetParts())
            j += "getTargetParts()";
        else if (child == getRampOperationModeOptions())
            j += "getRampOperationModeOptions()";
        else if (child == getRampOperationIterationMode())
            j += "getRampOperationIterationMode()";
        else if (child == getRampOperationTimeMode())
            j += "getRampOperationTimeMode()";
        else if (child == getPostMapOperationOnFieldFunctionManager())
            j += "getPostMapOperationOnFieldFunctionManager()";
        else
            j = super.journalChild(child);
        return j;
    }
}
