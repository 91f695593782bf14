/*
 * Exposes a surface data mapper as a bean whose properties wrap state held by DataMapper: source
 * parts, source stencil, scalar and vector field-function inputs, representation, and the
 * original-mesh and verbosity flags. Most accessors pass straight through to the base class. The
 * stencil accessors convert between the stored int and SurfaceDataLocationOption. Setting the
 * stencil or the representation also triggers follow-up work in the base class. journalChild gives
 * the representation child its own accessor text and leaves every other child to the base.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.SerializableEnum;
import star.common.DynamicQuerySelectorInput;
import star.common.FieldFunctionGroupInput;
import star.common.FieldFunctionTreeSelectorSupportEditor;
import star.common.ManagerWithFilterModel;
import star.common.PartGroup;
import star.common.Representation;
import star.coremodule.ui.treeselector.TreeSelectorInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
        display="Surface Data Mapper",
        hint="Surface Data Mapper")
public class SurfaceDataMapper extends DataMapper
{

  public SurfaceDataMapper(ClientServerObjectKey key)
  {
    super(key);
  }

  public PartGroup getSourceParts()
  {
    return super.getSourceParts();
  }

  @StarBeanProperty(
          display = "Source Surfaces",
          hint = "Surfaces to map data from")
  public DynamicQuerySelectorInput getSourcePartsInput()
  {
    // Each call builds a new selector input over the source part group. The cast requires the
    // PartGroup from getSourceParts to also be a ManagerWithFilterModel; otherwise it throws
    // ClassCastException.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel)getSourceParts());
  }

  @StarBeanProperty(
          display = "Source Stencil",
          hint = "Source Data Location",
          link = "SourceStencil")
  public SurfaceDataLocationOption getSourceStencilEnum()
  {
    // Calls super.getSourceStencil explicitly because this class overrides getSourceStencil to
    // call back into this method, so an unqualified call would recurse without end.
    return SerializableEnum.Utils.getElement(SurfaceDataLocationOption.class, super.getSourceStencil());
  }

  public void setSourceStencil(SurfaceDataLocationOption v)
  {
    set("SourceStencil", v);
    // Runs after the value is stored, so the base update sees the new stencil; the int overload
    // also ends up here.
    updateAfterSetSourceStencil();
  }

  @Deprecated
  public int getSourceStencil()
  {
    return getSourceStencilEnum().getValue();
  }

  @Deprecated
  public void setSourceStencil(int v)
  {
    // Converts the legacy int code to its enum element and reuses the enum setter, so the
    // follow-up update still runs.
    setSourceStencil(SerializableEnum.Utils.getElement(SurfaceDataLocationOption.class, v));
  }

    @StarBeanProperty(
          editor = FieldFunctionTreeSelectorSupportEditor.class,
          display = "Scalar Field Functions",
          hint = "Scalar field functions to be mapped",
          autolink = false)
  public FieldFunctionGroupInput getFFInput()
  {
    return super.getFFInput();
  }

  public void setFFInput(FieldFunctionGroupInput v)
  {
    super.setFFInput(v);
  }

  @StarBeanProperty(
          editor = FieldFunctionTreeSelectorSupportEditor.class,
          display = "Vector Field Functions",
          hint = "Vector field functions to be mapped",
          autolink = false)
  public FieldFunctionGroupInput getVectorFFInput()
  {
    return super.getVectorFFInput();
  }

  public void setVectorFFInput(FieldFunctionGroupInput v)
  {
    super.setVectorFFInput(v);
  }

  @StarBeanProperty(
          expert = true,
          display = "Representation",
          hint = "Finite Volume representation",
          editor = VolumeMeshRepresentationEditor.class)
  public Representation getRepresentation()
  {
    return (Representation)getClientServerObject("Representation");
  }

  public void setRepresentation(Representation r)
  {
    Representation rOld = getRepresentation();
    set("Representation", r);
    // The field-function filter is reset when a representation first appears (null to non-null) or
    // when the old one does not use the new one. Null to null keeps the filter, as does an old
    // representation that uses the new one.
    if (rOld == null) {
      if (r != null)
        resetFieldFunctionFilter();
      } else if (!rOld.usesRep(r)) {
      resetFieldFunctionFilter();
    }
  }

  @Override
  @StarBeanProperty(
          expert = true,
          display = "Use Original Mesh",
          hint = "Interpolate based on the original mesh instead of the current deformed/morphed mesh.")
  public boolean getUseOriginalMesh()
  {
    return super.getUseOriginalMesh();
  }

  public void setUseOriginalMesh(boolean newValue)
  {
    super.setUseOriginalMesh(newValue);
  }

  @Deprecated
  public void setUseOldStencil(boolean newValue)
  {
    setUseOriginalMesh(newValue);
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

  public void beforeMap()
  {
  }

  public void afterMap()
  {
  }

  @Deprecated
  public TreeSelectorInput getSources()
  {
    // Deprecated and always returns null, so callers must handle a null result.
    return null;
  }

  public String journalChild(ClientServerObject child) {
    // The prefix is kept only when the child is the representation, matched by identity; any other
    // child gets the base class's text instead.
    String j = asJournalSymbol() + ".";
    if (child == getRepresentation())
      j = j + "getRepresentation()";
    else
      j = super.journalChild(child);
    return j;
  }
}
