/*
 * Tree node for a surface data mapper; all behaviour, including its children, comes from the data
 * mapper node.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.mapping.SurfaceDataMapper;

public class SurfaceDataMapperNode extends DataMapperNode
{
    public SurfaceDataMapperNode(SurfaceDataMapper m) throws IntrospectionException
    {
        super(m);
    }

    /**
     * The override returns the superclass keys unchanged.
     */
    @Override
    protected Collection<? extends Object> getChildrenKeys()
    {
        return super.getChildrenKeys();
    }
}
