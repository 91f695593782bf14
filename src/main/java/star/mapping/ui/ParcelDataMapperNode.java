/*
 * Node for a parcel data mapper; everything beyond construction comes from the general data mapper
 * node.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.mapping.ParcelDataMapper;

public class ParcelDataMapperNode extends DataMapperNode
{
    public ParcelDataMapperNode(ParcelDataMapper m) throws IntrospectionException
    {
        super(m);
    }
}
