/*
 * Declares the identity mapper transform, whose constructor only passes the IDENTITY constant and
 * its key to MapperTransform.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display= "Identity Transform",
      hint  = "Identity Transform")
public class MapperIdentityTransform extends MapperTransform
{
    public MapperIdentityTransform(ClientServerObjectKey key)
    {
        super(key, IDENTITY);
    }
}
