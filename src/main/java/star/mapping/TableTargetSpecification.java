/*
 * Describes a table target for mapping: which Table receives the data and which of its columns
 * hold the x, y and z coordinates, each stored as a string under its own key. Setting the table
 * fires a DataSetsKeys change after storing it. The target stencil is hidden and has no setter
 * here; it is exposed as TableDataLocationOption with a deprecated int form.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.Table;
import star.common.TabularDataItemEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.mapping.DataMapper.TableDataLocationOption;

@StarBean(
        display="Table Target Specification",
        hint="Specification for table targets")
public class TableTargetSpecification extends MapperTargetSpecification
{
    public TableTargetSpecification(final ClientServerObjectKey key)
    {
        super(key);
    }
    
    public void TableTargetSpecificationChanged(NeoProperty props)
    {        
        // Reads the three coordinate column properties in order and discards the values; nothing
        // is stored or fired here.
        getXColumn();
        getYColumn();
        getZColumn();
    }

    @StarBeanProperty(
            display = "Target Table",
            hint = "Target Table selection")
    public Table getTable()
    {
        return (Table)getClientServerObject("Table");
    }

    public void setTable(Table s)
    {
        set("Table", s);
        // Fired after the table is stored, so listeners to DataSetsKeys see the new table when
        // they read it.
        firePropertyChange("DataSetsKeys");
    }
    
    @StarBeanProperty(
            editor = TabularDataItemEditor.class,
            display = "Target: X-Coordinate",
            hint = "Column within the target table for x-coordinate")
    public String getXColumn()
    {
        return getString("XColumn");
    }
    
    public void setXColumn(String s)
    {
        set("XColumn", s);
    }
    
    @StarBeanProperty(
            editor = TabularDataItemEditor.class,
            display = "Target: Y-Coordinate",
            hint = "Column within the target table for y-coordinate")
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
            display = "Target: Z-Coordinate",
            hint = "Column within the target table for z-coordinate")
    public String getZColumn()
    {
        return getString("ZColumn");
    }
    
    public void setZColumn(String s)
    {
        set("ZColumn", s);
    }
    
    @StarBeanProperty(
            display = "Target Stencil",
            hint = "Target Data Location",
            hidden = true,
            link = "TargetStencil")
    public TableDataLocationOption getTargetStencilEnum()
    {
        return getEnum("TargetStencil", TableDataLocationOption.class);
    }

    @Deprecated
    public int getTargetStencil()
    {
        // Legacy int form of the hidden stencil, taken from the value of the enum element.
        return getTargetStencilEnum().getValue();
    }
}
