/*
 * Tree node for a mapping constraint manager; all of its behavior comes from the generic
 * client-server object manager node.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.mapping.MappingConstraintManager;

public class MappingConstraintManagerNode extends ClientServerObjectManagerNode
{
    public MappingConstraintManagerNode(MappingConstraintManager manager) throws IntrospectionException
    {
        super(manager);
    }
}
