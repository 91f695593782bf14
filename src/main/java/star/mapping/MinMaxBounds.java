/*
 * Stores one lower and one upper double bound and checks each new value against the other before
 * saving it. A rejected value raises a localized user error through the error manager and leaves
 * the stored value unchanged.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Bounds", hint = "Lower and upper bounds")
public class MinMaxBounds extends ClientServerObject  {
    public static final String PROP_LOWER_BOUND = "LowerBound";
    public static final String PROP_UPPER_BOUND = "UpperBound";
    @StarField("The lower bound cannot be greater than or equal the upper bound value.")
    private static final String LOWER_BOUND_ERROR_TAG = Localizer.getField("LOWER_BOUND_ERROR_TAG");
    @StarField("The upper bound cannot be smaller than the lower bound value.")
    private static final String UPPER_BOUND_ERROR_TAG = Localizer.getField("UPPER_BOUND_ERROR_TAG");

    public MinMaxBounds(ClientServerObjectKey key) {
        super(key);
    }

    @StarBeanProperty(display = "Lower Bound", hint = "Lower bound value")
    public double getLowerBound() {
        return getDouble(PROP_LOWER_BOUND);
    }

    public void setLowerBound(double newValue) {
        // A lower bound equal to the upper one is rejected too: with upper 10, a new lower of 10
        // is refused while 9.5 is stored.
        if (newValue >= getUpperBound()) {
            UserException u = new UserException(LOWER_BOUND_ERROR_TAG);
            // The error is reported, not thrown, so callers see the setter return normally.
            NeoErrorManager.getSingleton().notify(u);
            return;
        }
        set(PROP_LOWER_BOUND, newValue);
    }

    @StarBeanProperty(display = "Upper Bound", hint = "Upper bound value")
    public double getUpperBound() {
        return getDouble(PROP_UPPER_BOUND);
    }

    public void setUpperBound(double newValue) {
        // Only values strictly below the lower bound are refused, so with lower 2 an upper of 2 is
        // stored.
        if (newValue < getLowerBound()) {
            UserException u = new UserException(UPPER_BOUND_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(u);
            return;
        }
        set(PROP_UPPER_BOUND, newValue);
    }
}
