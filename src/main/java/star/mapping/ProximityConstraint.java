/*
 * Exposes a mapping constraint that checks proximity, using either a relative tolerance stored as
 * a plain double or an absolute tolerance held in a physical-quantity child object. The boolean
 * absolute flag picks which tolerance the setters accept: each tolerance setter writes only while
 * the constraint is enabled and the matching mode is selected, and otherwise does nothing without
 * reporting an error. Turning the constraint off is refused while the parent manager's
 * normal-direction constraint is enabled. Journal output maps the absolute tolerance child to its
 * getter.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Proximity Constraint", hint="Proximity Constraint")
public class ProximityConstraint extends MappingConstraint
{
    private static final String PROXIMITY_TOLERANCE = "ProximityTolerance";

    public ProximityConstraint(ClientServerObjectKey key)
    {
        super(key);
    }

    @StarBeanProperty(display="Use Absolute Tolerance", hint="Use the absolute tolerance for the proximity check")
    public boolean getIsAbsolute()
    {
        return getBoolean("IsAbsolute");
    }

    public void setIsAbsolute(final boolean newValue)
    {
        set("IsAbsolute", newValue);
    }

    @StarBeanProperty(display="Relative Proximity Tolerance", hint="Specify the proximity tolerance relative to maximum target mesh size")
    public double getProximityTolerance()
    {
        return getDouble(PROXIMITY_TOLERANCE);
    }

    public void setProximityTolerance(final double newValue)
    {
        // Example: with the constraint enabled and the absolute flag false, a value of 0.05 is
        // stored; if the absolute flag is true or the constraint is disabled, the call is dropped.
        if ((getEnabled()) && (!getIsAbsolute()))
        {
            set(PROXIMITY_TOLERANCE, newValue);
        }
    }

    @StarBeanProperty(display="Absolute Proximity Tolerance", hint="Specify the absolute value of proximity tolerance")
    public ScalarPhysicalQuantityInput getAbsoluteToleranceInput()
    {
        return this.getAbsoluteTolerance().getInput();
    }

    public void setAbsoluteToleranceInput(final ScalarPhysicalQuantityInput v)
    {
        // The input is previewed, not applied, so a negative value is rejected before the stored
        // tolerance changes; zero passes.
        if (getEnabled() && getIsAbsolute() && this.getAbsoluteTolerance().previewValue(v) >= 0.0)
        {
            this.getAbsoluteTolerance().setInput(v);
        }
    }

    public ScalarPhysicalQuantity getAbsoluteTolerance()
    {
        return (ScalarPhysicalQuantity) this.getClientServerObject("AbsoluteTolerance");
    }

    @Override
    public void setEnabled(final boolean newValue)
    {
        // The parent is cast to the constraint manager, so this method only works while the
        // constraint sits under that manager type.
        final NormalDirectionConstraint nc = ((MappingConstraintManager) getParent()).getNormalDirectionConstraint();

        boolean ncIsEnabled = false;
        if (nc != null)
        {
            ncIsEnabled = nc.getEnabled();
        }

        // Only a request to disable is blocked, and only while the normal-direction constraint is
        // on; enabling always reaches the superclass.
        if (!newValue && ncIsEnabled)
        {
            return;
        }

        super.setEnabled(newValue);
    }

    @Override
    public String journalChild(final ClientServerObject child)
    {
        String j = this.asJournalSymbol() + ".";
        // Compared by identity, so only the exact child object returned by the getter gets the
        // custom journal path.
        if (child == this.getAbsoluteTolerance())
        {
            j += "getAbsoluteTolerance()";
        }
        else
        {
            // The superclass result replaces the prefix built above rather than being appended to
            // it.
            j = super.journalChild(child);
        }
        return j;
    }
}
