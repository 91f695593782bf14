/*
 * Configures a helical projection transform from a pitch quantity, a three-component axis and a
 * three-component origin, all stored as properties of this object. The setters guard their inputs:
 * a pitch that evaluates to zero is reverted, and vectors of the wrong length are ignored. The
 * deprecated rotation-origin methods forward to the origin accessors, and journalChild names the
 * pitch child for journaling.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display= "Helical Projection Transform", hint="Helical Projection of 3D volume points to 2D surface")
public class HelicalProjectionTransform extends MapperTransform
{
    static final String PITCH_TAG       = "HelixPitch";
    static final String AXIS_TAG        = "Axis";
    static final String ORIGIN_TAG      = "Origin";

    public HelicalProjectionTransform(ClientServerObjectKey key)
    {
        // Passes the HELICALPROJECTION constant to the base constructor along with the key.
        super(key, HELICALPROJECTION);
    }

    @Override
    public boolean needsNode()
    {
        return true;
    }

    public ScalarPhysicalQuantity getPitch()
    {
        return (ScalarPhysicalQuantity) getClientServerObject(PITCH_TAG);
    }

    @StarBeanProperty(display = "Pitch", hint = "Specify the pitch of the helix")
    public ScalarPhysicalQuantityInput getPitchInput()
    {
        return getPitch().getInput();
    }

    public void setPitchInput(ScalarPhysicalQuantityInput input)
    {
        // The old input is captured before the new one is applied so that it can be put back. For
        // example, with a pitch of 0.5, an input evaluating to 0 is applied, found to be zero and
        // replaced by the 0.5 input again.
        ScalarPhysicalQuantityInput oldInput = getPitchInput();
        getPitch().setInput(input);

        // a zero pitch is rejected and the previous input restored
        if(getPitch().getValue() == 0)
        {
            getPitch().setInput(oldInput);
        }
    }

    @StarBeanProperty(display="Helical Axis",
                      hint="Helical axis")
    public DoubleVector getAxis() {
        return getDoubleVector(AXIS_TAG);
    }

    public void setAxis(DoubleVector vals) {
        // Any vector that does not have exactly three components, including an empty one, is
        // ignored without error.
        if (vals.isEmpty() || (vals.size() != 3))
            return;

        set(AXIS_TAG, vals);
    }

    //Note use setOrigin
    @Deprecated
    public void setRotationOrigin(DoubleVector vals) {
        setOrigin(vals);
    }

    public void setOrigin(DoubleVector vals) {
        if (vals.isEmpty() || (vals.size() != 3))
            return;

        set(ORIGIN_TAG, vals);
    }

    @StarBeanProperty(display="Helical Axis Origin",
                      hint="Helical axis origin")
    public DoubleVector getOrigin()
    {
        return getDoubleVector(ORIGIN_TAG);
    }

    @Deprecated
    public DoubleVector getRotationOrigin() {
        return getOrigin();
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        String j = (asJournalSymbol() + ".");

        if (child == getPitch())
        {
            j = (j + "getPitch()");
        } else {
            j = super.journalChild(child);
        }
        return j;
    }

}
