/*
 * Holds a target specification's mapping constraints and finds specific kinds among them.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.locale.annotation.StarBean;

@StarBean( display = "Constraints", hint = "Mapping constraints")
public class MappingConstraintManager extends ClientServerObjectManager<MappingConstraint>
{

    public MappingConstraintManager(ClientServerObjectKey key)
    {
        super(key);
    }

    ProximityConstraint getProximityConstraint()
    {
      // Scans in order and returns the first proximity constraint; the normal-direction finder
      // below works the same way.
      for ( MappingConstraint obj : getObjects() )
      {
        if (obj instanceof ProximityConstraint)
          return (ProximityConstraint) obj;
      }
      // Null when the manager holds no proximity constraint, including when it is empty.
      return null;
    }

    NormalDirectionConstraint getNormalDirectionConstraint()
    {
      for ( MappingConstraint obj : getObjects() )
      {
        if (obj instanceof NormalDirectionConstraint)
          return (NormalDirectionConstraint) obj;
      }
      return null;
    }
  
    @Override
    public Class<? extends ClientServerObject> getManagedType()
    {
        // The base constraint type is reported, so proximity, normal-direction and other
        // constraint subtypes are all accepted.
        return MappingConstraint.class;
    }
    
}
