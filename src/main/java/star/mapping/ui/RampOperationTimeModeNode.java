/*
 * Tree node for a ramp operation's time mode; it passes the mode to the superclass and adds no
 * behaviour of its own.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.mapping.RampOperationTimeMode;

public class RampOperationTimeModeNode extends ClientServerObjectNode
{
    public RampOperationTimeModeNode(RampOperationTimeMode timeMode) throws IntrospectionException
    {
        super(timeMode);
    }
}
