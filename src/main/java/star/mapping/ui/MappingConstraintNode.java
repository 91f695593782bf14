/*
 * Tree node for one mapping constraint; the generic client-server node does the work, and the
 * constraint is also kept in a typed field.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.mapping.MappingConstraint;

public class MappingConstraintNode extends ClientServerObjectNode 
{
    protected MappingConstraint _constraint;

    public MappingConstraintNode(MappingConstraint constraint) throws IntrospectionException {
        super(constraint);
        _constraint = constraint;
    }

}
