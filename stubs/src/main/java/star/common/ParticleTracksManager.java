// Stand-in for the host program's ParticleTracksManager: the simulation's particle tracks.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class ParticleTracksManager extends ClientServerObjectManager<ClientServerObject> {

  public ParticleTracksManager(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return ClientServerObject.class;
  }
}
