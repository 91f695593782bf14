package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * Normal Projection Transformation for mapping 3D data to 2D surfaces
 *
 */
@StarBean(display = "Normal Projection Transform", hint = "Normal Projection of 3D volume points to 2D surface")
public class NormalProjectionTransform extends MapperTransform {
    /**
     * Adds no state of its own; the base transform is built with the NORMALPROJECTION type.
     */
    public NormalProjectionTransform(ClientServerObjectKey clientServerObjectKey) {
        super(clientServerObjectKey,NORMALPROJECTION);
    }
}
