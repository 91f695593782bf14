/*
 * Tree node for a tabular data mapper that also acts as a table provider, handing out the mapper's
 * table.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.common.Table;
import star.common.TableProvider;
import star.mapping.TabularDataMapper;

public class TabularDataMapperNode extends DataMapperNode implements TableProvider
{
    public TabularDataMapperNode(TabularDataMapper m) throws IntrospectionException
    {
        super(m);
    }

    /**
     * The cast assumes getMapper returns the tabular mapper given to the constructor.
     */
    public TabularDataMapper getTableMapper()
    {
        return (TabularDataMapper) getMapper();
    }

    public Table getTable()
    {
        // A null mapper yields a null table instead of an exception.
        if (getTableMapper() != null)
            return getTableMapper().getTable();
        else
            return null;
    }
}
