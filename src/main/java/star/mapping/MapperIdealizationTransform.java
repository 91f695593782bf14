/*
 * Declares the idealization mapper transform, which only passes the IDEALIZATION constant and its
 * key to MapperTransform.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display= "Idealization Transform",
      hint  = "Idealization Transform")
public class MapperIdealizationTransform extends MapperTransform
{
    public MapperIdealizationTransform(ClientServerObjectKey key)
    {
        super(key, IDEALIZATION);
    }
}
