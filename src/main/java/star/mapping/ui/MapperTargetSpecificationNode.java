/*
 * Presents a mapper target specification as a named tree node whose children come from the target
 * itself. Whether the target is a default specification decides two things: whether Delete appears
 * in the menu and whether the node can be destroyed. Destroying a non-default target asks the
 * target specification manager of the target's data mapper to delete it. Cut and copy both wrap
 * the base transferable and add the target object under a custom flavor, so a receiver can get the
 * specification itself rather than only the node.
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
import star.mapping.MapperTargetSpecification;

public class MapperTargetSpecificationNode extends NamedObjectNode
{
    /**
     * A receiver that asks a transferable from this node for this flavor gets the
     * MapperTargetSpecification held in _target.
     */
    public static final DataFlavor MAPPER_TARGET_FLAVOR = 
        new DataFlavor(MapperTargetSpecification.class, "MapperTarget");
    protected MapperTargetSpecification _target;

    public MapperTargetSpecificationNode(MapperTargetSpecification target) throws IntrospectionException {
        super(target, target);
        _target = target;
    }

    public boolean autoExpand() {
        return false;
    }

    public MapperTargetSpecification getTarget() {
        return _target;
    }

    protected Collection getChildrenKeys()
    {
        return _target.getChildren();
    }

    protected SystemAction[] createActions()
    {
        LinkedList actions = new LinkedList();
        actions.add(SystemAction.get(CopyAction.class));
        actions.add(SystemAction.get(PasteAction.class));
        // Default targets get no Delete entry, which matches canDestroy returning false for them,
        // so the menu never offers a deletion the node would refuse.
        if (!getTarget().isADefaultTargetSpecification())
            actions.add(SystemAction.get(DeleteAction.class));
        actions.add(SystemAction.get(RenameObjectAction.class));
        // toArray fills this presized array, so the result is Copy, Paste, then Delete if present,
        // then Rename, in insertion order.
        SystemAction[] result = new SystemAction[actions.size()];
        return (SystemAction[])actions.toArray(result);
    }

    public boolean canDestroy()
    {
        return !getTarget().isADefaultTargetSpecification();
    }

    public void destroy()
    {
     // Deletion goes through the manager reached from the target's own data mapper, not through
     // the node or its parent.
     _target.getDataMapper().getTargetSpecificationManager().deleteMapperTargetSpecification(_target);
    } 


    public Transferable clipboardCut() throws IOException {
        ExTransferable et = ExTransferable.create(super.clipboardCut());
        // getData runs only when this flavor's data is requested, so the receiver gets whatever
        // getTarget returns at that moment.
        et.put(new ExTransferable.Single(MAPPER_TARGET_FLAVOR){
        protected Object getData() {
                return MapperTargetSpecificationNode.this.getTarget();
        }
        });
        return et;
    }


    public Transferable clipboardCopy() throws IOException {
        Transferable deflt = super.clipboardCopy();
        ExTransferable et = ExTransferable.create(deflt);
        // Copy adds the same flavor data as cut, so a receiver sees both the same way.
        et.put(new ExTransferable.Single(MAPPER_TARGET_FLAVOR) {
        protected Object getData() {
                return MapperTargetSpecificationNode.this.getTarget();
        }
        });
        return et;
    } 
    
}
