/*
 * A MappingConstraint subtype displayed as Directional Constraint; it only forwards its key to the
 * base class.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display= "Directional Constraint",
      hint  = "Directional Constraint")
public class DirectionalConstraint extends MappingConstraint {

    public DirectionalConstraint(ClientServerObjectKey key) {
        super(key);
    }
}
