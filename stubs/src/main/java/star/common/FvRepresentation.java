// Stand-in for the host program's FvRepresentation: a finite volume representation.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class FvRepresentation extends Representation {

  public FvRepresentation(ClientServerObjectKey key) {
    super(key);
  }
}
