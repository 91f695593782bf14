/*
 * Presents a post-map operation on a field function as a named tree node that offers copy, delete,
 * paste and rename. Deleting the node hands the wrapped object to the manager owned by its parent
 * post-map operation, which removes it. Cut and copy each start from the superclass transferable
 * and add one extra flavor whose data is the wrapped object itself. A paste handler asking for
 * POST_MAP_FLAVOR therefore receives the live object rather than a copy.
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
import star.mapping.PostMapOperationOnFieldFunction;

public class PostMapOperationOnFieldFunctionNode extends NamedObjectNode
{
    protected PostMapOperationOnFieldFunction _ff;

    /**
     * The flavor under which cut and copy expose the wrapped object; a paste target must request
     * it to receive the object.
     */
    public static final DataFlavor POST_MAP_FLAVOR = new DataFlavor(PostMapOperationOnFieldFunction.class, "PostMapOperOnFF");

    public PostMapOperationOnFieldFunctionNode(PostMapOperationOnFieldFunction ff) throws IntrospectionException
    {
        super(ff, ff);
        _ff = ff;
    }

    public boolean autoExpand()
    {
        return false;
    }

    public PostMapOperationOnFieldFunction getPostMapOperationOnFieldFunction()
    {
        return _ff;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Collection getChildrenKeys()
    {
        return _ff.getChildren();
    }

    protected SystemAction[] createActions()
    {
        // The order in which actions are added here is the order of the returned array.
        LinkedList<SystemAction> actions = new LinkedList<SystemAction>();
        actions.add(SystemAction.get(CopyAction.class));
        actions.add(SystemAction.get(DeleteAction.class));
        actions.add(SystemAction.get(PasteAction.class));
        actions.add(SystemAction.get(RenameObjectAction.class));
        SystemAction[] result = new SystemAction[actions.size()];
        return actions.toArray(result);
    }

    public boolean canDestroy()
    {
        return true;
    }

    public void destroy()
    {
        // The node removes nothing itself; it walks up to the owning operation's manager, which
        // performs the deletion.
        _ff.getPostMapOperation().getPostMapOperationOnFieldFunctionManager().deletePostMapOperationOnFieldFunction(_ff);
    }

    @Override
    public Transferable clipboardCut() throws IOException
    {
        // Wrapping the superclass transferable keeps its existing flavors available next to the
        // added one.
        ExTransferable et = ExTransferable.create(super.clipboardCut());
        et.put(new ExTransferable.Single(POST_MAP_FLAVOR)
        {
            protected Object getData()
            {
                return getPostMapOperationOnFieldFunction();
            }
        });
        return et;
    }

    @Override
    public Transferable clipboardCopy() throws IOException
    {
        // Copy builds the same transferable as cut, so either way the pasted data is the same
        // wrapped object.
        Transferable deflt = super.clipboardCopy();
        ExTransferable et = ExTransferable.create(deflt);
        et.put(new ExTransferable.Single(POST_MAP_FLAVOR)
        {
            protected Object getData()
            {
                return getPostMapOperationOnFieldFunction();
            }
        });
        return et;
    }
}
