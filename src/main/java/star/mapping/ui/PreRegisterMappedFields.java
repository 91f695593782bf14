/*
 * Menu action that finds the simulation's data mapper manager by class lookup and asks it to
 * pre-register mapped fields.
 */
package star.mapping.ui;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.mapping.DataMapperManager;

/**
 * PreRegisterMappedFields.
 * Registers all mapped target fields
 */
@StarAction(display="Pre-Register Mapped Fields")
public class PreRegisterMappedFields extends ActiveSimulationAction
{
    public void performAction()
    {
        // The lookup is keyed by class, and its result is cast to the manager type.
        DataMapperManager manager = (DataMapperManager) lookupObject(DataMapperManager.class);
        manager.preRegisterMappedFields();
    }

    /**
     * Returning true marks this action as asynchronous.
     */
    protected boolean asynchronous()
    {
        return true;
    }
}
