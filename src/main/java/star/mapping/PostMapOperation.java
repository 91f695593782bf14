package star.mapping;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.FieldFunction;
import star.common.SimulationObject;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Base class for Post Map Operation to modify mapped data.
 *
 *
 */
@StarBean(display = "Post Map Operations", hint = "Operations (index based order) on mapped data")
public abstract class PostMapOperation extends SimulationObject {

    public PostMapOperation(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * The parent accessor casts getParent(); it fails with a class cast error if the parent is
     * not a PostMapOperationManager.
     */
    public DataMapper getDataMapper() {
        return ((PostMapOperationManager) getParent()).getDataMapper();
    }

    public PostMapOperationOnFieldFunctionManager getPostMapOperationOnFieldFunctionManager() {
        return (PostMapOperationOnFieldFunctionManager) getClientServerObject("PostMapOperationOnFieldFunctionManager");
    }

    @StarBeanProperty(index = 0, readOnly = true, display = "Index", hint = "A unique number to distinguish the operation from others", booleanValues = {@StarBeanProperty.BooleanValue(key = "AllowGrouping", value = false)})
    public int getIndex() {
        return getInt("Index");
    }

    /**
     * Nothing is registered by this class, so there is nothing to remove.
     */
    public void deleteObservers() {
    }

    public boolean isEmpty() {
        return false;
    }

    /**
     * Sources come from the owning data mapper's current selection, not from this operation.
     */
    protected Collection<FieldFunction> getFixedScalarSources() {
        return getDataMapper().getScalarFieldFunctions();
    }

    protected Collection<FieldFunction> getFixedVectorSources() {
        return getDataMapper().getVectorFieldFunctions();
    }

    /**
     * @param clientServerObject the child object pointer.
     * @return the journal string representing the given child object.
     */
    public String journalChild(ClientServerObject clientServerObject) {
        String j = asJournalSymbol() + ".";
        j = super.journalChild(clientServerObject);
        return j;
    }
}
