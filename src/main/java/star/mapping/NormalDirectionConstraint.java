/*
 * A normal-direction mapping constraint whose angle tolerance can be changed only while the
 * constraint is enabled. Enabling it also switches on the sibling proximity constraint when that
 * one is off.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * a class to store data for necessity of normal direction constraint during mapping.
 *
 *
 */
@StarBean(display = "Normal Direction Constraint", hint = "Normal Direction Constraint")
public class NormalDirectionConstraint extends MappingConstraint {
    private static final String NORMALCY_TOLERANCE = "NormalcyTolerance";

    public NormalDirectionConstraint(ClientServerObjectKey clientServerObjectKey) {
        super(clientServerObjectKey);
    }

    @StarBeanProperty(display = "Minimum Angle(degrees)", hint = "Specify a lower limit for allowable angle between source and target normals.")
    public double getNormalcyTolerance() {
        return getDouble(NORMALCY_TOLERANCE);
    }

    public void setNormalcyTolerance(double newValue) {
        // While disabled, the new angle is dropped silently and the old one stays.
        if (getEnabled())
            set(NORMALCY_TOLERANCE, newValue);
    }

    public void setEnabled(boolean newValue) {
        super.setEnabled(newValue);
        if (newValue) {
            // The parent is cast to the constraint manager to reach the sibling; turning this
            // constraint off leaves the proximity constraint as it is.
            ProximityConstraint pc = ((MappingConstraintManager) getParent()).getProximityConstraint();
            // An enabled proximity constraint keeps its own settings; only a disabled one is
            // switched on with a relative tolerance of 1.0.
            if (pc.getEnabled()==false) {
                pc.setEnabled(true);
                pc.setIsAbsolute(false);
                pc.setProximityTolerance(1.0);
            }
        }
    }
}
