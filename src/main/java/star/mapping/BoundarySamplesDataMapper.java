/*
 * Data mapper that maps field functions from boundary samples onto boundaries. Sources are chosen
 * through a dynamic query selector over the source group. The representation is stored under
 * "Representation", and changing it can reset the field-function filter. Scalar and vector field
 * inputs, mapped names and verbosity are overridden only to attach display annotations and
 * delegate to DataMapper.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.DynamicQuerySelectorInput;
import star.common.FieldFunctionGroupInput;
import star.common.FieldFunctionTreeSelectorSupportEditor;
import star.common.ManagerWithFilterModel;
import star.common.PartGroup;
import star.common.Representation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.mapping.ui.MappedNamesTableEditor;

@StarBean(display = "Boundary Samples Data Mapper", hint = "Map data from boundary samples to boundaries", inherit=false)
public class BoundarySamplesDataMapper extends DataMapper
{
  public BoundarySamplesDataMapper(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public PartGroup getSourceParts()
  {
    return super.getSourceParts();
  }

  @StarBeanProperty(display="Source Boundary Samples", hint="Boundary Samples to map data from")
  public DynamicQuerySelectorInput getSourcePartsInput()
  {
    // A new dynamic query input wrapping the source group is built on each call; the cast requires
    // the group to be a ManagerWithFilterModel.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel) getSourceParts());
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
  @StarBeanProperty(expert = true, editor = MappedNamesTableEditor.class, display = "Mapped Names",
                      hint = "Specify mapped/output field names.")
  public NeoProperty getMappedFieldNames()
  {
    // Delegates to DataMapper; the override attaches a table editor for output names.
    return super.getMappedFieldNames();
  }

  @Override
  public void setMappedFieldNames(NeoProperty newValue)
  {
    super.setMappedFieldNames(newValue);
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
    // rOld.usesRep(r) returns false; otherwise the filter is left unchanged.
    if (rOld == null)
    {
      if (r != null)
      {
        resetFieldFunctionFilter();
      }
    }
    else if (!rOld.usesRep(r))
    {
      resetFieldFunctionFilter();
    }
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
