/*
 * Combo editor that offers the boundary map options of the node's target; the node must be a
 * VolumeTargetSpecificationNode whose target is a VolumeTargetSpecification.
 */
package star.mapping;

import java.util.Collection;
import java.util.Comparator;

import org.openide.nodes.Node;

import star.coremodule.beaninfo.NodeComboPropertyEditor;
import star.mapping.ui.VolumeTargetSpecificationNode;

public class BoundaryMapOptionEditor extends NodeComboPropertyEditor
{
  @Override
  public Collection getOptions(Node node)
  {
    return ((VolumeTargetSpecification) ((VolumeTargetSpecificationNode) node).getTarget()).boundaryMapOptions();
  }
  @Override
  protected Comparator<String> getComboComparator()
  {
    return null;
  }      
}
