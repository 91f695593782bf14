// Stand-in for the host program's representation manager: the simulation's representations.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class RepresentationManager extends ClientServerObjectManager<Representation> {

  public RepresentationManager(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return Representation.class;
  }

  /** The first finite volume representation, made on first use. */
  public FvRepresentation getDefaultFvRepresentation() {
    for (Representation r : getObjects()) {
      if (r instanceof FvRepresentation) {
        return (FvRepresentation) r;
      }
    }
    FvRepresentation r = getObjectRegistry().create(FvRepresentation.class, this);
    r.getKey().setName("Volume Mesh");
    r.setSilently("RepresentationType", "FvRepresentation");
    addObject(r);
    return r;
  }
}
