/*
 * Shows one data mapper as a renamable, deletable tree node with map, execute, copy and paste
 * actions. Cut and copy wrap the default transferable and add the mapper under MAPPER_FLAVOR,
 * which DataMapperManagerNode reads when building its paste types.
 */
package star.mapping.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.ui.NamedObjectNode;
import star.coremodule.actions.RenameObjectAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.mapping.DataMapper;

public class DataMapperNode extends NamedObjectNode {

	private DataMapper _mapper;

	public DataMapperNode(DataMapper mapper) throws IntrospectionException {
		super(mapper, mapper);
		_mapper = mapper;
	}

	public DataMapper getMapper() {
		return _mapper;
	}

	/** The Flavor for a clipboard copy */
	public static final DataFlavor MAPPER_FLAVOR = new DataFlavor(
			DataMapper.class, "DataMapper");

	/**
	 * Null entries become menu separators, splitting the menu into customize, run and
	 * clipboard/edit groups.
	 */
	protected SystemAction[] createActions() {
		LinkedList<SystemAction> actions = new LinkedList<SystemAction>();

		actions.add(SystemAction.get(SimulationCustomizeAction.class));
		actions.add(null);
		actions.add(SystemAction.get(MapDataAction.class));
		actions.add(SystemAction.get(ExecuteAllOperationsAction.class));
		actions.add(null);
		actions.add(SystemAction.get(CopyAction.class));
		actions.add(SystemAction.get(PasteAction.class));
		actions.add(SystemAction.get(DeleteAction.class));
		actions.add(SystemAction.get(RenameObjectAction.class));

		SystemAction[] result = new SystemAction[actions.size()];
		return actions.toArray(result);
	}

	/**
	 * Always returning true lets the Delete action in the menu reach destroy.
	 */
	public boolean canDestroy() {
		return true;
	}

	/**
	 * Deletion is handed to the mapper's own manager rather than done by the node itself.
	 */
	public void destroy() throws IOException {

		_mapper.getDataMapperManager().deleteMapper(_mapper);
	}

	public HelpCtx getHelpCtx() {
		return new HelpCtx(_mapper.getClass());
	}

	public boolean autoExpand() {
		return true;
	}

	@SuppressWarnings("rawtypes")
	protected Collection<? extends Object> getChildrenKeys() {
		return super.getChildrenKeys();
	}

	/**
	 * Returns a transferable for a cut operation.
	 * 
	 * @return The corresponding transferable.
	 * @see ExTransferable
	 */
	public Transferable clipboardCut() throws IOException {
		// The default cut data is kept and the mapper is added under MAPPER_FLAVOR; getData
		// returns the mapper object itself, so a later paste copies its properties as they are at
		// paste time.
		ExTransferable et = ExTransferable.create(super.clipboardCut());
		et.put(new ExTransferable.Single(MAPPER_FLAVOR) {
			protected Object getData() {
				return getMapper();
			}
		});

		return et;
	}

	/**
	 * Returns a transferable for copy operation.
	 * 
	 * @return The corresponding transferable.
	 * @see ExTransferable
	 */
	public Transferable clipboardCopy() throws IOException {
		// Same wrapping as clipboardCut, so both copy and cut offer the mapper to
		// DataMapperManagerNode's paste handling.
		Transferable deflt = super.clipboardCopy();
		ExTransferable et = ExTransferable.create(deflt);

		et.put(new ExTransferable.Single(MAPPER_FLAVOR) {
			protected Object getData() {

				return getMapper();
			}
		});

		return et;

	}
}
