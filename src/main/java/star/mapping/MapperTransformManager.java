/*
 * Holds the transforms of a target specification and finds one by type.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.locale.annotation.StarBean;

@StarBean( display = "Transforms", hint = "Mapper Transforms")
public class MapperTransformManager extends ClientServerObjectManager<MapperTransform>
{
    
    public MapperTransformManager(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     * Scans in the manager's order and returns the first transform whose type matches.
     */
    public MapperTransform getTransformOfType( int type)
    {
      for ( MapperTransform obj : getObjects() )
      {
        if( obj.getType() == type )
           return obj;
      }
      // Null when no transform has the type; target specifications pass this null on from
      // getTransform.
      return null;

    }

    @Override
    public Class<? extends ClientServerObject> getManagedType()
    {
        return MapperTransform.class;
    }
    
}
