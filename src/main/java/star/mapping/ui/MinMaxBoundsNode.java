/*
 * Tree node for min/max bounds that only passes the bounds object to the generic client-server
 * node.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.mapping.MinMaxBounds;

public class MinMaxBoundsNode extends ClientServerObjectNode 
{
    public MinMaxBoundsNode(MinMaxBounds bounds) throws IntrospectionException
    {
        super(bounds);
    }
}
