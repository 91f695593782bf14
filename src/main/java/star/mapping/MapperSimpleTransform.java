/*
 * Stores a simple mapper transform as a rotation angle in degrees, a rotation origin and axis, a
 * translation and a per-axis scale, each kept under a string key. All the vector setters share one
 * guard that drops anything without three components, and needsNode reports true.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display= "Simple Transform",
      hint  = "Simple Transform")
public class MapperSimpleTransform extends MapperTransform
{
    public MapperSimpleTransform(ClientServerObjectKey key)
    {
        super(key, SIMPLETRANSFORM);
    }

    @Override
    public boolean needsNode()
    {
        return true;
    }

    @StarBeanProperty(display = "Rotation Angle (deg)", hint = "Angle of rotation about rotation axis in degrees")
    public double getRotationAngle()
    {
        // The key literal here must match the one in the paired setter, since no constant ties the
        // two together. The same holds for every property below.
        return getDouble("RotationAngle");
    }

    public void setRotationAngle(double angle)
    {
        set("RotationAngle", angle);
    }

    public void setRotationOrigin(DoubleVector vals)
    {
        // Empty or non-three-component vectors are dropped silently, so a caller cannot tell that
        // its value was not stored. For example, a two-value origin leaves the previous origin in
        // place.
        if(vals.isEmpty() || vals.size() != 3)
            return;

        set("RotationOrigin", vals);
    }

    @StarBeanProperty(display = "Rotation Origin", hint = "Axis of rotation origin")
    public DoubleVector getRotationOrigin()
    {
        return getDoubleVector("RotationOrigin");
    }

    public void setRotationAxis(DoubleVector vals)
    {
        if(vals.isEmpty() || vals.size() != 3)
            return;

        set("RotationAxis", vals);
    }

    @StarBeanProperty(display = "Rotation Axis", hint = "Axis of rotation")
    public DoubleVector getRotationAxis()
    {
        return getDoubleVector("RotationAxis");
    }

    public void setTranslation(DoubleVector vals)
    {
        if(vals.isEmpty() || vals.size() != 3)
            return;

        set("Translation", vals);
    }

    @StarBeanProperty(display = "Translation", hint = "Translation vector")
    public DoubleVector getTranslation()
    {
        return getDoubleVector("Translation");
    }

    public void setScale(DoubleVector vals)
    {
        if(vals.isEmpty() || vals.size() != 3)
            return;

        set("Scale", vals);
    }

    @StarBeanProperty(display = "Scale", hint = "Scaling vector")
    public DoubleVector getScale()
    {
        return getDoubleVector("Scale");
    }
}
