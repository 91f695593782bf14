package star.mapping;

import java.util.Collection;
import java.util.Comparator;

import org.openide.nodes.Node;

import star.coremodule.beaninfo.NodeComboPropertyEditor;
import star.mapping.ui.MapperTargetSpecificationNode;

/* 
 * Combo box editor listing the mapping methods available
 * to a target specification.
 */
public class DataMappingMethodEditor extends NodeComboPropertyEditor {


  public Collection getOptions(Node node) {
     // Assumes the node is a MapperTargetSpecificationNode. Options are its target's mapping
     // method tags.
     return ((MapperTargetSpecificationNode) node).getTarget().mappingMethodTags();
  }

  protected Comparator<String> getComboComparator() {
    return null;
  }
}
