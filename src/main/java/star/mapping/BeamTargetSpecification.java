/*
 * Target specification for beam targets. It stores the target stencil as an integer and presents
 * it as a BeamDataLocationOption. It resolves the transform by its stored type and the
 * interpolation method name by its stored integer. Several properties are marked read-only or
 * hidden for display, and the children list copies the inherited one.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.SerializableEnum;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.mapping.DataMapper.BeamDataLocationOption;

// Class for beams Specification
@StarBean(display="Beam Target Specification", hint="Specification for Beam Targets")
public class BeamTargetSpecification extends MeshMapperTargetSpecification
{
  public BeamTargetSpecification(ClientServerObjectKey key)
  {
    super(key);
  }

  @StarBeanProperty(display="Target Stencil", hint="Target Data Location", link="TargetStencil")
  public BeamDataLocationOption getTargetStencilEnum()
  {
    // Reads the integer stored under "TargetStencil" as a BeamDataLocationOption element.
    return getEnum("TargetStencil", BeamDataLocationOption.class);
  }

  public void setTargetStencil(BeamDataLocationOption v)
  {
    set("TargetStencil",v);
  }

  @Override
  @Deprecated
  public int getTargetStencil()
  {
    // Integer form derived from the enum element.
    return getTargetStencilEnum().getValue();
  }

  @Deprecated
  public void setTargetStencil(int v)
  {
    // Converts to the enum element and stores it through the enum setter.
    setTargetStencil(SerializableEnum.Utils.getElement(BeamDataLocationOption.class, v));
  }

  @Override
  @StarBeanProperty(expert=true, display="Target Source Transform", hint="Choose a transform to project targets on the sources.",
                    editor=MapperTransformTypeEditor.class, readOnly=true)
  public MapperTransform getTransform()
  {
    // Looks up the transform in the transform manager by the integer stored under "TransformType".
    return this.getMapperTransformManager().getTransformOfType(getInt("TransformType"));
  }

  @Override
  @StarBeanProperty(expert=true, display="Interpolation Method",
                    hint="Projection method for evaluating stencil and weights.",
                    editor=DataMappingMethodEditor.class,
                    readOnly=true, hidden=true)
  public String getInterpolationMethodString()
  {
    // Maps the integer stored under "DataMappingMethod" to its name through MethodNameMap.
    return MethodNameMap.get(getInt("DataMappingMethod"));
  }

  @Override
  @Deprecated
  public int getMappedValueLimiter()
  {
    return getMappedValueLimiterEnum().getValue();
  }

  @Override
  @StarBeanProperty(display = "Limiter", hint = "Interpolation Limiter", readOnly = true, expert = true, link = "MappedValueLimiter")
  public MappedValueLimiter getMappedValueLimiterEnum()
  {
    // Reads the integer stored under "MappedValueLimiter" as a MappedValueLimiter element.
    return getEnum("MappedValueLimiter", MappedValueLimiter.class);
  }

  @Override
  public Collection getChildren()
  {
    // Returns a new Vector copy of the inherited children.
    return new Vector(super.getChildren());
  }
}
