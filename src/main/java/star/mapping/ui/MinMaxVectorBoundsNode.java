/*
 * Tree node for min/max vector bounds that hands the bounds object to the generic client-server
 * node and adds nothing more.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.mapping.MinMaxVectorBounds;

public class MinMaxVectorBoundsNode extends ClientServerObjectNode 
{
    public MinMaxVectorBoundsNode(MinMaxVectorBounds bounds) throws IntrospectionException
    {
        super(bounds);
    }
}
