/*
 * Tree node for a rotation correction operation that shows the operation's own children beneath
 * it.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.mapping.RotationCorrectionOperation;

public class RotationCorrectionOperationNode extends PostMapOperationNode
{
    public RotationCorrectionOperationNode(RotationCorrectionOperation rotationCorrection) throws IntrospectionException
    {
        super(rotationCorrection);
    }

    /**
     * Child keys come directly from the wrapped operation's children.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Collection getChildrenKeys()
    {
        return getOperation().getChildren();
    }
}
