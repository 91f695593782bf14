/*
 * Supplies the choices for the transform property editor: the node must be a
 * MapperTargetSpecificationNode, and the options are all transforms held by its target.
 */
package star.mapping;

import java.util.Collection;

import org.openide.nodes.Node;

import star.coremodule.beaninfo.NodeComboPropertyEditor;
import star.mapping.ui.MapperTargetSpecificationNode;

public class MapperTransformTypeEditor extends NodeComboPropertyEditor
{       
  @Override
  public Collection getOptions(Node node)
  {
    MapperTargetSpecification target = ((MapperTargetSpecificationNode)node).getTarget();
    return target.getMapperTransformManager().getObjects();
  }
}
