/*
 * Menu action that runs the looked-up DataMapper through beforeMap, mapData and afterMap in that
 * order, flagged to run asynchronously.
 */
package star.mapping.ui;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.mapping.DataMapper;

@StarAction(display="Map Data")
public class MapDataAction extends ActiveSimulationAction {
	
	@Override
	public void performAction() {
		DataMapper mapper = (DataMapper) lookupObject(DataMapper.class);
		mapper.beforeMap();
		mapper.mapData();
		mapper.afterMap();
	}
	
	@Override
	protected boolean asynchronous() {
		return true;
	}
}
