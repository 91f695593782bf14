/*
 * Tree node for a post-map operation on a vector field; it inherits clipboard, delete and rename
 * handling from the field-function node.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.mapping.PostMapOperationOnVectorField;

public class PostMapOperationOnVectorFieldNode extends PostMapOperationOnFieldFunctionNode
{
    public PostMapOperationOnVectorFieldNode(PostMapOperationOnVectorField field) throws IntrospectionException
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
