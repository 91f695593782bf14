/*
 * Tree node for a ramp operation's iteration mode; it passes the mode to the superclass and adds
 * no behaviour of its own.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.mapping.RampOperationIterationMode;

public class RampOperationIterationModeNode extends ClientServerObjectNode
{
    public RampOperationIterationModeNode(RampOperationIterationMode iterationMode) throws IntrospectionException
    {
        super(iterationMode);
    }
}
