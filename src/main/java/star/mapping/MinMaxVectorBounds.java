/*
 * Keeps a [lower, upper] pair of doubles for each of the i, j and k components, each under its own
 * tag. The three setters run the same checks in the same order: the vector must have exactly two
 * entries, and its first entry must be below its second. A failing check reports a localized user
 * error through the error manager and returns, so the stored pair stays as it was. Only a pair
 * that passes both checks is saved.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * stores Lower and Uppper bounds for a mapped field
 *
 *
 */
@StarBean(display = "Bounds", hint = "Lower and upper bounds")
public class MinMaxVectorBounds extends ClientServerObject {
    /**
     * Property keys for the three stored pairs; index 0 holds the lower bound and index 1 the
     * upper.
     */
    public static final String ICOMPONENT_CLIP_ARRAY_TAG = "IComponentClippingArray";
    public static final String JCOMPONENT_CLIP_ARRAY_TAG = "JComponentClippingArray";
    public static final String KCOMPONENT_CLIP_ARRAY_TAG = "KComponentClippingArray";
    @StarField("Two numeric values are required for lower and upper bounds")
    static private final String NCOMP_ERROR_TAG = Localizer.getField("NCOMP_ERROR_TAG");
    @StarField("The lower bound cannot be greater than or equal the upper bound value.")
    static private final String LOWER_BOUND_ERROR_TAG = Localizer.getField("LOWER_BOUND_ERROR_TAG");
    @StarField("The upper bound cannot be smaller than the lower bound value.")
    static private final String UPPER_BOUND_ERROR_TAG = Localizer.getField("UPPER_BOUND_ERROR_TAG");


    public MinMaxVectorBounds(ClientServerObjectKey key) {
        super(key);
    }

    @StarBeanProperty(display = "i-Component Bounds", hint = "[lower, upper] bounds to operate on mapped field", index = 1)
    public DoubleVector getIComponentClippingArray() {
        return getDoubleVector(ICOMPONENT_CLIP_ARRAY_TAG);
    }

    public void setIComponentClippingArray(DoubleVector v) {
        // The size check runs first so the component reads below never index a vector of the wrong
        // length; a three-entry vector is refused with the count message.
        if (v.size() != 2) {
            UserException e = new UserException(NCOMP_ERROR_TAG);
            // Reported rather than thrown, so the call returns normally after the error is passed
            // on.
            NeoErrorManager.getSingleton().notify(e);
            return;
        }
        // Equal entries fail here: [1, 1] gets the lower-bound message, while [0, 5] passes and is
        // stored.
        if (v.getComponent(0) >= v.getComponent(1)) {
            UserException e = new UserException(LOWER_BOUND_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }
        if (v.getComponent(1) < v.getComponent(0)) {
            UserException e = new UserException(UPPER_BOUND_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }
        set(ICOMPONENT_CLIP_ARRAY_TAG, v);
    }

    @StarBeanProperty(display = "j-Component Bounds", hint = "[lower, upper] bounds to operate on mapped field", index = 2)
    public DoubleVector getJComponentClippingArray() {
        return getDoubleVector(JCOMPONENT_CLIP_ARRAY_TAG);
    }

    public void setJComponentClippingArray(DoubleVector v) {
        // Same checks as the i-component setter; only the tag written differs.
        if (v.size() != 2) {
            UserException e = new UserException(NCOMP_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }
        // [-2, 3] passes; [4, -1] is refused with the lower-bound message.
        if (v.getComponent(0) >= v.getComponent(1)) {
            UserException e = new UserException(LOWER_BOUND_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }
        if (v.getComponent(1) < v.getComponent(0)) {
            UserException e = new UserException(UPPER_BOUND_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }
        set(JCOMPONENT_CLIP_ARRAY_TAG, v);
    }

    @StarBeanProperty(display = "k-Component Bounds", hint = "[lower, upper] bounds to operate on mapped field", index = 3)
    public DoubleVector getKComponentClippingArray() {
        return getDoubleVector(KCOMPONENT_CLIP_ARRAY_TAG);
    }

    public void setKComponentClippingArray(DoubleVector v) {
        // Same checks again; changing the rule in one setter without the other two makes the
        // components disagree.
        if (v.size() != 2) {
            UserException e = new UserException(NCOMP_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }
        if (v.getComponent(0) >= v.getComponent(1)) {
            UserException e = new UserException(LOWER_BOUND_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }
        if (v.getComponent(1) < v.getComponent(0)) {
            UserException e = new UserException(UPPER_BOUND_ERROR_TAG);
            NeoErrorManager.getSingleton().notify(e);
            return;
        }
        set(KCOMPONENT_CLIP_ARRAY_TAG, v);
    }

}
