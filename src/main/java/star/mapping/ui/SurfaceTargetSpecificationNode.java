/*
 * Tree node for a surface target specification that lists the target's own children beneath it.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.mapping.SurfaceTargetSpecification;

public class SurfaceTargetSpecificationNode extends MeshMapperTargetSpecificationNode
{
    public SurfaceTargetSpecificationNode(SurfaceTargetSpecification target) throws IntrospectionException
    {
        super(target);
    }


    /**
     * Child keys are taken straight from the wrapped target's children.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Collection getChildrenKeys()
    {
        return getTarget().getChildren();
    }
}
