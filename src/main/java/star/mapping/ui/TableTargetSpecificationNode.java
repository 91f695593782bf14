/*
 * Tree node for a table target specification that also acts as a table provider, handing out the
 * table held by its target.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.common.Table;
import star.common.TableProvider;
import star.mapping.TableTargetSpecification;

public class TableTargetSpecificationNode extends MapperTargetSpecificationNode implements TableProvider
{
    public TableTargetSpecificationNode(TableTargetSpecification target) throws IntrospectionException
    {
        super(target);
    }

    /**
     * The cast assumes the target passed to the constructor, a table target, is the one getTarget
     * returns.
     */
    public TableTargetSpecification getTableTarget()
    {
        return (TableTargetSpecification) getTarget();
    }

    public Table getTable()
    {
        // A null target yields a null table instead of an exception.
        if (getTableTarget() != null)
            return getTableTarget().getTable();
        else
            return null;
    }
}
