/*
 * Describes a surface target for mesh mapping: the target stencil, the per-search grouping
 * threshold, and two optional child option objects, HTC export options and nodal-force options.
 * Each optional child is tied to a boolean flag, and getChildren lists a child only while its flag
 * is true. journalChild names each child by identity, so journal text reaches it through its
 * getter. The stencil is stored as an enum under the TargetStencil key, with deprecated int
 * accessors that convert through SerializableEnum.Utils.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.SerializableEnum;
import star.mapping.DataMapper.SurfaceDataLocationOption;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
        display="Surface Target Specification",
        hint="Specification for surface targets")
public class SurfaceTargetSpecification extends MeshMapperTargetSpecification
{
    
    public SurfaceTargetSpecification(final ClientServerObjectKey key)
    {
        super(key);
    }
    
    //----------------------------------------------------------------------------------------------------------
    // MeshMapper properties
    //----------------------------------------------------------------------------------------------------------
    @StarBeanProperty(
            display = "Target Stencil",
            hint = "Target Data Location",
            link = "TargetStencil")
    public SurfaceDataLocationOption getTargetStencilEnum()
    {
        // Reads the TargetStencil key as a SurfaceDataLocationOption. setTargetStencil writes the
        // same key with no follow-up update, unlike the source stencil setters of the data
        // mappers.
        return getEnum("TargetStencil", SurfaceDataLocationOption.class);
    }

    public void setTargetStencil(SurfaceDataLocationOption v)
    {
        set("TargetStencil", v);
    }
    
    @Deprecated
    public int getTargetStencil()
    {
        // Legacy int form, equal to the value of the stored enum element.
        return getTargetStencilEnum().getValue();
    }
 
    @Deprecated
    public void setTargetStencil(int v)
    {
        // Maps the int code to its enum element and stores it through the enum setter.
        setTargetStencil(SerializableEnum.Utils.getElement(SurfaceDataLocationOption.class, v));
    }
    
    //----------------------------------------------------------------------------------------------------------
    // MeshMapper properties
    //----------------------------------------------------------------------------------------------------------        
    @StarBeanProperty(
      expert = true,
      display = "Target Grouping Threshold",
      hint = "This threshold specifies how many target faces (averaged over all processes) are grouped for each search." +
      "A large input results in fewer searches, but may consume more memory. Conversely," + 
      "a small input results in many searches, but with lower memory usage.")
    public int getAvergeSearchSize()
    {
        // Stored under the key AverageSearchSize, which the setter below also uses.
        return getInt("AverageSearchSize");
    }
    
    public void setAvergeSearchSize(int val)
    {
        // Only positive values are stored. A value of 0 or -10 is dropped without notice, and the
        // previous threshold stays.
        if(val > 0 )
        {
            set("AverageSearchSize", val);
        }
    }
    
    //----------------------------------------------------------------------------------------------------------
    // HTC export options
    //----------------------------------------------------------------------------------------------------------
    
    // Helper definitions to facilitate the transition between old and new implementation
    private static final String HAS_NODAL_FORCES_TAG = "HasComputeNodalForcesOptions";
    private static final String COMPUTE_NODAL_FORCES = "ComputeNodalForcesOptions";
    private static final String HTC_TAG             = "HasHTCExportOptions";
    private static final String LOCAL_HTC           = "LocalHeatTransferCoefficient";
    private static final String CELL_BASED_TEMP_NAME = "CellBasedTemperature";
    private static final String LOCAL_TREF          = "LocalHeatTransferReferenceTemperature";
    
    ////
    // The transitional interface
    ////
    
    @StarBeanProperty(
            hidden = true,
            display = "HTC Target",
            hint = "Are HTC options active")
    public boolean getIsHTCTarget()
    {
        // This flag controls whether getChildren includes the HTC export options child.
        return getBoolean(HTC_TAG);
    }
    
    public void setIsHTCTarget(boolean newValue)
    {
      // Stored with setSilently rather than set, unlike the other setters in this class.
      setSilently(HTC_TAG, newValue);
    }
    
    // New implementation
    public HTCExportOptions getHTCExportOptions()
    {        
        return (HTCExportOptions)getClientServerObject("HTCExportOptions");
    }
    
    @StarBeanProperty(
            hidden = true,
            display = "Compute Nodal Forces Target",
            hint = "Compute Nodal Forces")
    public boolean getIsNodalForcesTarget()
    {
        // This flag controls whether getChildren includes the nodal-force options child.
        return getBoolean(HAS_NODAL_FORCES_TAG);
    }
    
    public void setIsNodalForcesTarget(boolean newValue)
    {
        setSilently(HAS_NODAL_FORCES_TAG, newValue);
    }
    
    public ComputeNodalForcesOption getComputeNodalForcesOptions()
    {
        return (ComputeNodalForcesOption)getClientServerObject(COMPUTE_NODAL_FORCES);
    }
    
    //----------------------------------------------------------------------------------------------------------
    // Children of the Surface Target Specification are the Alternate Value Specification as well as the HTC Export Options if present.
    //----------------------------------------------------------------------------------------------------------
    public Collection getChildren()
    {
        // Copies the base children into a new Vector, so appending the optional children leaves
        // the base collection untouched. The order is base children, then HTC options, then
        // nodal-force options; for example, with both flags true the result is the base children
        // plus two more.
        Vector keys = new Vector<>(super.getChildren());

        if (getIsHTCTarget())
        {
            keys.add(this.getHTCExportOptions());
        }

        if (getIsNodalForcesTarget())
        {
            keys.add(this.getComputeNodalForcesOptions());
        }

        return keys;
    }

    //----------------------------------------------------------------------------------------------------------
    // We need to override getAlternateValueSpecification()
    // to handle the alternate value specification estimate
    //----------------------------------------------------------------------------------------------------------
    public AlternateValueSpecificationWithEstimate getAlternateValueSpecification()
    {
        // Narrows the base result with a cast, which throws ClassCastException if the base holds
        // another kind of alternate value specification.
        return (AlternateValueSpecificationWithEstimate)super.getAlternateValueSpecification();
    }    

    public String journalChild(ClientServerObject child) {
      String j = asJournalSymbol() + ".";
      // Children are matched by identity, HTC options first and then nodal-force options. Any
      // other child falls through to the base, whose own text replaces the prefix built above.
      if (child == getHTCExportOptions()) {
        j = j + "getHTCExportOptions()";
      } else if (child == getComputeNodalForcesOptions()) {
        j = j + "getComputeNodalForcesOptions()";
      } else {
        j = super.journalChild(child);
      }
      return j;
    }
}
