package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/** A bean to pass data of unmapped patch face count (i.e. constraint on contiguous unmapped patches with face count smaller than the specified face count */
@StarBean(display = "Maximum Unmapped Face Count", hint = "Maximum allowable face count in the unmapped patch for alternate values estimation.")
public class MaxPatchFaceCount extends ClientServerObject {
    private static final String FACE_COUNT = "FaceCount";


    public MaxPatchFaceCount(ClientServerObjectKey clientServerObjectKey) {
        super(clientServerObjectKey);
    }

    @StarBeanProperty(display = "Face Count", hint = "Maximum number of faces in the unmapped patch.")
    public int getFaceCount() {
        return getInt(FACE_COUNT);
    }

    /**
     * Negative counts are ignored without notice and the stored count stays as it was. Zero is
     * accepted.
     */
    public void setFaceCount(int newValue) {
        if (newValue >= 0)
            set(FACE_COUNT, newValue);
    }

}
