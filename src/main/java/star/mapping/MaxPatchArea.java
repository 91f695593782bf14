package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/** A bean to pass data of unmapped patch area (i.e. constraint on contiguous unmapped patches smaller than the specified area) */
@StarBean(display = "Maximum Unmapped Patch Area", hint = "Maximum allowable area of the unmapped patch for alternate values estimation.")
public class MaxPatchArea extends ClientServerObject {
    private static final String PATCH_AREA = "PatchArea";


    public MaxPatchArea(ClientServerObjectKey clientServerObjectKey) {
        super(clientServerObjectKey);
    }

    @StarBeanProperty(display = "Patch Area", hint = "Area of unmapped patch.")
    public ScalarPhysicalQuantityInput getPatchAreaInput() {
        return getPatchArea().getInput();
    }

    /**
     * The input reaches the patch area only when its previewed value is zero or more. Any other
     * input is dropped without an error and the old input stays.
     */
    public void setPatchAreaInput(ScalarPhysicalQuantityInput v) {
        if (getPatchArea().previewValue(v) >= 0.0) {
            getPatchArea().setInput(v);
        }
    }

    public ScalarPhysicalQuantity getPatchArea() {
        return (ScalarPhysicalQuantity) getClientServerObject(PATCH_AREA);
    }

    /**
     * @param clientServerObject the child object pointer.
     * @return the journal string representing the given child object.
     */
    public String journalChild(ClientServerObject clientServerObject) {
        // Only the patch area child gets a path under this object's journal symbol. Any other
        // child falls back to the superclass journal string.
        String j = asJournalSymbol() + ".";
        if (clientServerObject == getPatchArea())
            j += "getPatchArea()";
        else
            j = super.journalChild(clientServerObject);
        return j;
    }
}
