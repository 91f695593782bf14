/*
 * Acts as a post-map operation that corrects mapped data on selected target parts for rigid body
 * rotation. The target part group and the field-function manager are server-side children looked
 * up by tag. The selector input wraps the part group for editing and writes the chosen parts back
 * into it. The child list always includes the field-function manager, and journal output names the
 * parts and the manager by their getters.
 */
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
 * RotationCorrectionOperation performs rotation correction of mapped data.
 *
 */

@StarBean(display="Rotation Correction", hint="Correct mapped data due to rigid body rotation")
public class RotationCorrectionOperation extends PostMapOperation
{
    // Tags for journaling / undo / redo / mouse traps
    public static final String TARGETS_TAG = "Targets";
    public static final String POST_MAP_OPERATION_ON_FF_MANAGER = "PostMapOperationOnFieldFunctionManager";

    public RotationCorrectionOperation(ClientServerObjectKey key)
    {
        super(key);
    }

    public PartGroup getTargetParts()
    {
        return (PartGroup) getClientServerObject(TARGETS_TAG);
    }

    @StarBeanProperty(display="Target Surfaces", hint="Surfaces to apply rotation correction", index=1)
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

    @Override
    public boolean isEmpty()
    {
        // Always reports itself as non-empty.
        return false;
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
        // The field-function manager is appended after the superclass children.
        keys.add(getPostMapOperationOnFieldFunctionManager());

        return (keys);
    }

    @Override
    public String journalChild(final ClientServerObject child)
    {
        String j = this.asJournalSymbol() + ".";

        // The target parts and the manager are matched by identity, and any other child falls back
        // to the superclass journal path.
        if (child == getTargetParts())
            j += "getTargetParts()";
        else if (child == getPostMapOperationOnFieldFunctionManager())
            j += "getPostMapOperationOnFieldFunctionManager()";
        else
            j = super.journalChild(child);
        return j;
    }
}
