/*
 * Tree node for a ramp operation mode option; the option is passed to the superclass as both
 * constructor arguments.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.mapping.RampOperationModeOption;

public class RampOperationModeOptionNode extends ClientServerObjectNode
{
    public RampOperationModeOptionNode(RampOperationModeOption option) throws IntrospectionException
    {
        super(option, option);
    }
}
