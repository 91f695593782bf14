/*
 * Tree node for a volume target specification that relies entirely on the mesh mapper target node.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.mapping.VolumeTargetSpecification;

public class VolumeTargetSpecificationNode extends MeshMapperTargetSpecificationNode
{
    public VolumeTargetSpecificationNode(VolumeTargetSpecification target) throws IntrospectionException
    {
        super(target);
    }
}
