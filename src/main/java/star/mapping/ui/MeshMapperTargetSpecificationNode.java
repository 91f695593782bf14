/*
 * Node for a mesh mapper target specification; it reuses the generic target node's actions,
 * clipboard and delete behavior unchanged.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.mapping.MeshMapperTargetSpecification;

public class MeshMapperTargetSpecificationNode extends MapperTargetSpecificationNode
{
    public MeshMapperTargetSpecificationNode(MeshMapperTargetSpecification target) throws IntrospectionException {
        super(target);
    }

}
