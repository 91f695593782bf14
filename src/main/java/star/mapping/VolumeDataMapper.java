/*
 * Exposes a volume data mapper as a bean over state held by DataMapper: source parts, source
 * stencil, scalar and vector field-function inputs, representation, and the original-mesh,
 * verbosity and conservation-correction flags. The stencil accessors convert between the stored
 * int and VolumeSourceDataLocationOption. Changing the stencil or the representation triggers
 * follow-up work in the base class. Two legacy setters are mapped onto the data mapper manager's
 * legacy volume mapper flag.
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
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(
    display="Volume Data Mapper",
    hint="Volume Data Mapper"
)
public class VolumeDataMapper extends DataMapper {

  public VolumeDataMapper(ClientServerObjectKey key)
  {
    super(key);
  }

  public PartGroup getSourceParts()
  {
    return super.getSourceParts();
  }

  @StarBeanProperty(
      display = "Source Volumes",
      hint = "Volumes to map data from"
  )
  public DynamicQuerySelectorInput getSourcePartsInput()
  {
    // Each call builds a new selector input, and the cast requires the source part group to also
    // be a ManagerWithFilterModel; otherwise it throws ClassCastException.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel)getSourceParts());
  }

  @StarBeanProperty(
      display = "Source Stencil",
      hint = "Source Data Location",
      link = "SourceStencil"
  )
  public VolumeSourceDataLocationOption getSourceStencilEnum() {
    // Uses super.getSourceStencil because this class's getSourceStencil calls back into this
    // method, so an unqualified call would recurse without end.
    return SerializableEnum.Utils.getElement(VolumeSourceDataLocationOption.class, super.getSourceStencil());
  }

  public void setSourceStencil(VolumeSourceDataLocationOption v) {
    set("SourceStencil", v);
    // Runs after the value is stored, so the base update sees the new stencil; the int overload
    // also ends up here.
    updateAfterSetSourceStencil();
  }

  @Deprecated
  public int getSourceStencil() {
    return getSourceStencilEnum().getValue();
  }

  @Deprecated
  public void setSourceStencil(int v) {
    // Converts the legacy int code to its enum element and reuses the enum setter, so the
    // follow-up update still runs.
    setSourceStencil(SerializableEnum.Utils.getElement(VolumeSourceDataLocationOption.class, v));
  }

  @StarBeanProperty(
      editor = FieldFunctionTreeSelectorSupportEditor.class,
      display = "Scalar Field Functions",
      hint = "Scalar field functions to be mapped",
      autolink = false
  )
  public FieldFunctionGroupInput getFFInput() {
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
      autolink = false
  )
  public FieldFunctionGroupInput getVectorFFInput() {
    return super.getVectorFFInput();
  }

  public void setVectorFFInput(FieldFunctionGroupInput v) {
    super.setVectorFFInput(v);
  }

  @StarBeanProperty(
      expert = true,
      display = "Representation",
      hint = "Finite Volume representation",
      editor = VolumeMeshRepresentationEditor.class
  )
  public Representation getRepresentation() {
    return (Representation)getClientServerObject("Representation");
  }

  public void setRepresentation(Representation r) {
    Representation rOld = getRepresentation();
    set("Representation", r);
    // The filter is reset when a representation first appears (null to non-null) or when the old
    // one does not use the new one. Null to null keeps the filter.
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
      hint = "Interpolate based on the original mesh instead of the current deformed/morphed mesh."
  )
  public boolean getUseOriginalMesh() {
    return super.getUseOriginalMesh();
  }

  public void setUseOriginalMesh(boolean newValue) {
    super.setUseOriginalMesh(newValue);
  }

  @Deprecated
  public void setUseOldStencil(boolean newValue) {
    setUseOriginalMesh(newValue);
  }

  @Override
  @StarBeanProperty(
      expert = true,
      display = "Verbosity",
      hint = "Verbosity"
  )
  public boolean getVerbosity() {
    return super.getVerbosity();
  }

  public void setVerbosity(boolean newValue) {
    super.setVerbosity(newValue);
  }

  @Override
  @StarBeanProperty(
      expert = true,
      display = "Correct For Global Conservation",
      hint = "Enforce conservation by correcting for the difference in volume integrals of the field between sources and targets",
      hidden = true
  )
  public boolean getConservationCorrection() {
    // Hidden from the property sheet but still readable and writable through these accessors.
    return super.getConservationCorrection();
  }

  public void setConservationCorrection(boolean newValue) {
    super.setConservationCorrection(newValue);
  }

  public void setRepartitionTarget(boolean v) {
    // Both legacy setters write the same manager flag, inverted, so passing true turns the legacy
    // volume mapper off. The last call wins: setRepartitionTarget(true) followed by
    // setClearTemporaryStorage(false) leaves the legacy mapper on.
    getDataMapperManager().setUseLegacyVolumeMapper(!v);
  }

  public void setClearTemporaryStorage(boolean v) {
    getDataMapperManager().setUseLegacyVolumeMapper(!v);
  }

  public String journalChild(ClientServerObject child) {
    // The representation is matched by identity. Any other child gets the base class's text, which
    // replaces the prefix built here.
    String j = asJournalSymbol() + ".";
    if (child == getRepresentation()) {
      j = j + "getRepresentation()";
    } else {
      j = super.journalChild(child);
    }
    return j;
  }
}
