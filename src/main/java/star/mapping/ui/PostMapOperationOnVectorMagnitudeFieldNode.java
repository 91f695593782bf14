/*
 * Tree node for a post-map operation on a vector magnitude field; it inherits clipboard, delete
 * and rename handling from the field-function node unchanged.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.mapping.PostMapOperationOnVectorMagnitudeField;

public class PostMapOperationOnVectorMagnitudeFieldNode extends PostMapOperationOnFieldFunctionNode
{
    public PostMapOperationOnVectorMagnitudeFieldNode(PostMapOperationOnVectorMagnitudeField field) throws IntrospectionException
    {
        super(field);
    }

    /**
     * Children are read through the inherited getter, giving the same keys as the base node.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected Collection getChildrenKeys()
    {
        return getPostMapOperationOnFieldFunction().getChildren();
    }
}
