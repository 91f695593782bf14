/*
 * Tree node for a post-map operation on a scalar field; it inherits clipboard, delete and rename
 * handling from the field-function node.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.mapping.PostMapOperationOnScalarField;

public class PostMapOperationOnScalarFieldNode extends PostMapOperationOnFieldFunctionNode
{
    public PostMapOperationOnScalarFieldNode(PostMapOperationOnScalarField field) throws IntrospectionException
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
