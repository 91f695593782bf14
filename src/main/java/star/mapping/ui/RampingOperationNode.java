/*
 * Tree node for a ramping operation that relies entirely on the post-map operation node.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.mapping.RampingOperation;

public class RampingOperationNode extends PostMapOperationNode
{
    public RampingOperationNode(RampingOperation ramp) throws IntrospectionException
    {
        super(ramp);
    }
}
