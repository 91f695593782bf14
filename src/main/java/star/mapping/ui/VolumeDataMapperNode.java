/*
 * Tree node for a volume data mapper that relies entirely on the data mapper node.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.mapping.VolumeDataMapper;

public class VolumeDataMapperNode extends DataMapperNode
{
    public VolumeDataMapperNode(VolumeDataMapper m) throws IntrospectionException
    {
        super(m);
    }
}
