// Stand-in for the host program's Representation: a mesh representation of the simulation's parts.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class Representation extends NamedObject {

  public Representation(ClientServerObjectKey key) {
    super(key);
  }

  /** Whether this representation is, or is built on, other. */
  public boolean usesRep(Representation other) {
    return other == this || (other != null && getClientServerObject("BaseRepresentation") == other);
  }

  public String getRepresentationType() {
    return getString("RepresentationType");
  }
}
