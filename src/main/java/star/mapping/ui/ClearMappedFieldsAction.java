/*
 * Menu action that takes the DataMapperManager from the current lookup and asks it to clear mapped
 * fields, flagged to run asynchronously.
 */
package star.mapping.ui;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.mapping.DataMapperManager;

@StarAction(display="Clear Mapped Fields")
public class ClearMappedFieldsAction extends ActiveSimulationAction {

	@Override
	public void performAction() {
		DataMapperManager manager = (DataMapperManager) lookupObject(DataMapperManager.class);
		manager.clearMappedFields();
	}
	
	@Override
	protected boolean asynchronous() {
		return true;
	}
}
