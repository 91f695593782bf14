/*
 * Data mapper whose sources are beams. It exposes the beam source parts through an object
 * selector. The source stencil is stored as an integer and presented as a BeamDataLocationOption,
 * with deprecated int accessors that convert to and from the enum. Its representation child is
 * stored under "Representation", and changing it can reset the field-function filter. The
 * remaining overrides delegate to DataMapper.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.SerializableEnum;
import star.common.FieldFunctionGroupInput;
import star.common.FieldFunctionTreeSelectorSupportEditor;
import star.common.ManagerWithFilterModel;
import star.common.PartGroup;
import star.common.Representation;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Beam Data Mapper", hint = "Beam Data Mapper")
public class BeamDataMapper extends DataMapper
{
  public BeamDataMapper(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public PartGroup getSourceParts()
  {
    // Delegates unchanged to the inherited source group.
    return super.getSourceParts();
  }

  @StarBeanProperty(display="Source Beams", hint="Beams to map data from")
  public ObjectSelectorInput getSourcePartsInput()
  {
    // A new input wrapping the source group is built on each call; the cast requires the group to
    // be a ManagerWithFilterModel.
    return new ObjectSelectorInput((ManagerWithFilterModel) getSourceParts());
  }

  @StarBeanProperty(display = "Source Stencil", hint = "Source Data Location", link = "SourceStencil")
  public BeamDataLocationOption getSourceStencilEnum()
  {
    // Converts the stored integer stencil into its BeamDataLocationOption element.
    return SerializableEnum.Utils.getElement(BeamDataLocationOption.class, super.getSourceStencil());
  }

  /**
   * Stores the stencil first, so the follow-up update sees the new value.
   */
  public void setSourceStencil(BeamDataLocationOption v)
  {
    set("SourceStencil",v);
    updateAfterSetSourceStencil();
  }

  @Deprecated
  @Override
  public int getSourceStencil ()
  {
    // Integer form derived from the enum element.
    return getSourceStencilEnum().getValue();
  }

  @Deprecated
  @Override
  public void setSourceStencil (int v)
  {
    // Converts to the enum and goes through the enum setter, so the same follow-up update runs.
    setSourceStencil(SerializableEnum.Utils.getElement(BeamDataLocationOption.class, v));
  }

  @Override
  @StarBeanProperty(editor = FieldFunctionTreeSelectorSupportEditor.class, display = "Scalar Field Functions", hint = "Scalar field functions to be mapped", autolink = false)
  public FieldFunctionGroupInput getFFInput()
  {
    return super.getFFInput();
  }

  @Override
  public void setFFInput(FieldFunctionGroupInput v)
  {
    super.setFFInput(v);
  }

  @Override
  @StarBeanProperty(editor = FieldFunctionTreeSelectorSupportEditor.class, display = "Vector Field Functions",
                    hint = "Vector field functions to be mapped", autolink = false)
  public FieldFunctionGroupInput getVectorFFInput()
  {
    return super.getVectorFFInput();
  }

  @Override
  public void setVectorFFInput(FieldFunctionGroupInput v)
  {
    super.setVectorFFInput(v);
  }

  @Override
  @StarBeanProperty(expert = true, display = "Representation", hint = "Finite Volume representation", editor = VolumeMeshRepresentationEditor.class)
  public Representation getRepresentation() 
  { 
    return (Representation) getClientServerObject("Representation");
  }

  public void setRepresentation(Representation r)
  {
    // The old value is read before the store so the two can be compared.
    Representation rOld = getRepresentation();
    set("Representation", r);
    // The filter is reset when a representation is set where there was none, or when
    // rOld.usesRep(r) returns false.
    if (rOld == null)
    {
      if (r != null)
      {
        resetFieldFunctionFilter();
      }
    }
    else if ( !rOld.usesRep(r) )
    {
      resetFieldFunctionFilter();
    }
  }

  @Override
  @StarBeanProperty(expert = true, display = "Use Original Mesh",
                      hint = "Interpolate based on the original mesh instead of the current deformed/morphed mesh.")
  public boolean getUseOriginalMesh()
  {
    return super.getUseOriginalMesh();
  }

  @Override
  public void setUseOriginalMesh( boolean newValue )
  {
    super.setUseOriginalMesh(newValue);
  }

  @Deprecated
  public void setUseOldStencil( boolean newValue )
  {
    setUseOriginalMesh(newValue);
  }

  @Override
  @StarBeanProperty(expert=true, display="Verbosity", hint="Verbosity")
  public boolean getVerbosity()
  {
    return super.getVerbosity();
  }

  @Override
  public void setVerbosity(boolean newValue)
  {
    super.setVerbosity(newValue);
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    // The representation journals as "<symbol>.getRepresentation()"; other children are handed to
    // DataMapper.
    String j = asJournalSymbol() + ".";
    if(child == getRepresentation())
    {
      j += "getRepresentation()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }

}
