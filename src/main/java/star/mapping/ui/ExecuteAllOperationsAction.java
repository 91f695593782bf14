/*
 * Menu action that takes the DataMapper from the current lookup and calls its executeAll, flagged
 * to run asynchronously.
 */
package star.mapping.ui;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.mapping.DataMapper;

@StarAction(display="Execute All")
public class ExecuteAllOperationsAction extends ActiveSimulationAction {
	
	@Override
	public void performAction() {
		DataMapper mapper = (DataMapper) lookupObject(DataMapper.class);
		mapper.executeAll();
	}
	
	@Override
	protected boolean asynchronous() {
		return true;
	}

}
