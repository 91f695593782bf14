/*
 * Maps data from a source Table, storing the table, three coordinate column names and a list of
 * data column names as properties. The data-column selection is exposed as a group input built on
 * one shared DataColumnGroup. That group reads and writes the DataColumns property and offers the
 * table's data sets as candidates through DataColumnsProvider. The provider registers its observer
 * with this mapper's property-change observable, so the DataSetsKeys change fired by setTable
 * reaches it.
 */
package star.mapping;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.StringVector;
import star.common.CollectionFilter;
import star.common.Filterable;
import star.common.GroupInput;
import star.common.GroupSupportEditor;
import star.common.Simulation;
import star.common.SourceProvider;
import star.common.Table;
import star.common.TabularDataItemEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
        display="Tabular Data Mapper",
        hint="Tabular Data Mapper")
public class TabularDataMapper extends DataMapper
{
    /**
     * A single group instance is shared by every DataColumnGroupInput this mapper hands out, so
     * all of them read and write the same DataColumns property.
     */
    DataColumnGroup _filterable = new DataColumnGroup();
    
    public TabularDataMapper(final ClientServerObjectKey key)
    {
        super(key);
    }
    
    private TabularDataMapper getTableMapper()
    {
        // Returns this mapper; the inner provider uses it to reach the outer instance's
        // observable.
        return this;
    }
    
    @StarBeanProperty(
            display = "Source Table",
            hint = "Source Table selection")
    public Table getTable()
    {
        return (Table)getClientServerObject("Table");
    }

    public void setTable(Table s)
    {
        set("Table", s);
        // Fired after the table is stored, so the provider's observer sees the new table's data
        // sets.
        firePropertyChange("DataSetsKeys");
    }
    
    @StarBeanProperty(
            editor = TabularDataItemEditor.class,
            display = "Source: X-Coordinate",
            hint = "Column within the source table for x-coordinate")
    public String getXColumn()
    {
        return getString("XColumn");
    }
    
    public void setXColumn(String s)
    {
        set("XColumn", s);
        // Only the X column setter fires its own property change; the Y and Z setters just store
        // the value.
        firePropertyChange("XColumn");
    }
    
    @StarBeanProperty(
            editor = TabularDataItemEditor.class,
            display = "Source: Y-Coordinate",
            hint = "Column within the source table for y-coordinate")
    public String getYColumn()
    {
        return getString("YColumn");
    }
    
    public void setYColumn(String s)
    {
        set("YColumn", s);
    }
    
    @StarBeanProperty(
            editor = TabularDataItemEditor.class,
            display = "Source: Z-Coordinate",
            hint = "Column within the source table for z-coordinate")
    public String getZColumn()
    {
        return getString("ZColumn");
    }
    
    public void setZColumn(String s)
    {
        set("ZColumn", s);
    }
    
    @StarBeanProperty(
            editor = GroupSupportEditor.class,
            display = "Source: Data",
            autolink = false,
            hint = "Columns within the source table for data")
    public DataColumnGroupInput getDataColumnsInput()
    {
        // A new input is built on each call, always wrapping the shared group.
        return new DataColumnGroupInput(_filterable);
    }

    public void setDataColumnsInput(DataColumnGroupInput g) 
    {
    	// Copies the selected column names into a StringVector and stores them as DataColumns.
    	setDataColumns(new StringVector(g.getObjects()));
    }
    
    public StringVector getDataColumns()
    {
    	return getStringVector("DataColumns");
    }

    public void setDataColumns(StringVector v) 
    {
        set("DataColumns", v);
    }

    @Override
    @StarBeanProperty(
            expert = true,
            display = "Verbosity",
            hint = "Verbosity")
    public boolean getVerbosity()
    {
        return super.getVerbosity();
    }
    
    public void setVerbosity(boolean newValue)
    {
        super.setVerbosity(newValue);
    }
    
    public String journalChild(ClientServerObject child) {
        String j = asJournalSymbol() + ".";
        if (child == getTable()) {
            j = j + "getTable()";
        }
        else {
            j = super.journalChild(child);
        }
        return j;
    }
    
    private class DataColumnGroup implements Filterable<String>
    {
        CollectionFilter<String> _filter = null;

        public CollectionFilter<String> getFilter() 
        {
            // Created on the first request and then kept, so every later call returns the same
            // filter, which is typed for String elements.
            if (_filter == null) 
            {
                _filter = new CollectionFilter(new Class[] {String.class});
            }
            return _filter;
        }

        public void setFilter(CollectionFilter<String> v) 
        {
            _filter = v;
        }

        public Simulation getSimulation() 
        {
            return getDataMapperManager().getSimulation();
        }

        public Collection<String> getObjects() 
        {
            // The current selection is the stored DataColumns vector; the group keeps no copy of
            // its own.
            return getDataColumns();
        }

        public SourceProvider getSourceProvider() 
        {
            return new DataColumnsProvider();
        }

        public void updateInput(GroupInput<String> gi) 
        {
            // Writes the input's selection back as DataColumns, the same path as
            // setDataColumnsInput.
            setDataColumns(new StringVector(gi.getObjects()));
        }
    }
    
    @Deprecated
    public class DataColumnGroupInput extends GroupInput<String> 
    {
        public DataColumnGroupInput(DataColumnGroup g) 
        {
            super(g);
        }
    
        public DataColumnGroupInput(DataColumnGroupInput pg, Collection<String> c)
        {
            super(pg, c);
        }
    
        @Override
        public GroupInput createNewInput(Collection<String> c) 
        {
            // Builds a derived input from this one and the given selection.
            return new DataColumnGroupInput(this, c);
        }
    }
    
    public class DataColumnsProvider extends SourceProvider 
    {
        public Collection getAllSources() 
        {
            // With no table an empty vector is returned instead of null; otherwise the candidates
            // are the table's data sets.
            if (getTable() == null) 
            {
                return new StringVector();
            } 
            else 
            {
                return getTable().getDataSets();
            }
        }
        public void stopObservingManagers() 
        {
            // Registration is on the outer mapper's property-change observable, so each start call
            // needs a matching stop call to detach the observer again.
            getTableMapper().getPropertyChangeObservable().deleteObserver(_sourcesChangedObserver);
        }
        public void startObservingManagers() 
        {
            getTableMapper().getPropertyChangeObservable().addObserver(_sourcesChangedObserver);
        }
    }
}
