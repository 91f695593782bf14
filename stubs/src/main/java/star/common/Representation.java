// Stand-in for the host program's Representation: a mesh representation of the simulation's parts.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class Representation extends NamedObject {

  public Representation(ClientServerObjectKey key) {
    super(key);
  }

  /** Whether this representation uses other: here, whether it is other. */
  public boolean usesRep(Representation other) {
    return other == this;
  }

  public String getRepresentationType() {
    return getString("RepresentationType");
  }
}
