/*
 * Shows one post-map operation as a named tree node with Copy, Delete, Paste and Rename actions,
 * and takes its children from the operation. Deletion is always allowed and goes through the
 * post-map operation manager of the operation's data mapper. Cut and copy add the operation object
 * under POST_MAP_FLAVOR on top of the default transferable. PostMapOperationManagerNode looks for
 * that flavor when it builds its paste options.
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
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.ui.NamedObjectNode;
import star.coremodule.actions.RenameObjectAction;
import star.mapping.PostMapOperation;

public class PostMapOperationNode extends NamedObjectNode
{
    protected PostMapOperation _operation;
    /**
     * Public so that PostMapOperationManagerNode can test transferables for this flavor and read
     * the operation back from them.
     */
    public static final DataFlavor POST_MAP_FLAVOR = new DataFlavor(PostMapOperation.class, "PostMap");

    public PostMapOperationNode(PostMapOperation operation) throws IntrospectionException
    {
        super(operation, operation);
        _operation = operation;
    }

    public boolean autoExpand() {
        return false;
    }

    public PostMapOperation getOperation()
    {
        return _operation;
    }

    protected Collection getChildrenKeys()
    {
        return _operation.getChildren();
    }

    protected SystemAction[] createActions()
    {
        // Unlike the target specification node, this node always includes Delete; the order is
        // Copy, Delete, Paste, Rename.
        LinkedList actions = new LinkedList();
        actions.add(SystemAction.get(CopyAction.class));
        actions.add(SystemAction.get(DeleteAction.class));
        actions.add(SystemAction.get(PasteAction.class));
        actions.add(SystemAction.get(RenameObjectAction.class));
        SystemAction[] result = new SystemAction[actions.size()];
        return (SystemAction[])actions.toArray(result);
    }

    public boolean canDestroy()
    {
        return true;
    }

    public void destroy()
    {
        // Removal goes through the manager reached from the operation's own data mapper.
        _operation.getDataMapper().getPostMapOperationManager().deletePostMapOperation(_operation);
    } 

    public Transferable clipboardCut() throws IOException 
    {
        ExTransferable et = ExTransferable.create(super.clipboardCut());
        // Cut attaches the same flavor data as copy, so a paste target treats a cut operation the
        // same way as a copied one.
        et.put(new ExTransferable.Single(POST_MAP_FLAVOR) {
            protected Object getData() {
                return PostMapOperationNode.this.getOperation();
            }
        });
        return et;
    }


    public Transferable clipboardCopy() throws IOException {
        Transferable deflt = super.clipboardCopy();
        ExTransferable et = ExTransferable.create(deflt);
        et.put(new ExTransferable.Single(POST_MAP_FLAVOR) {
            protected Object getData() {
                return PostMapOperationNode.this.getOperation();
            }
        });
        return et;
    } 

}
