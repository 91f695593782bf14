/*
 * Holds the mesh targets a data mapper writes to: a part group child picked through a query input,
 * a read-only representation child and a flag for using the original mesh. The constructor
 * registers an inputs-changed observer on several sources: the owning data mapper, the target part
 * group, this object's own property changes and each mapping constraint present at construction.
 * deleteObservers detaches from the same sources. The journal method turns the two child objects
 * into getter calls on this object's journal symbol and passes other children to the parent class.
 */
package star.mapping;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.common.PartGroup;
import star.common.Representation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Specification for Mesh targets
 *
 *
 */
@StarBean(display = "Mesh Mapper Target Specification", hint = "Specification for Mesh Targets")
public class MeshMapperTargetSpecification extends MapperTargetSpecification {
    private static final String TARGETS_TAG = "Targets";

    public MeshMapperTargetSpecification(ClientServerObjectKey key) {
        super(key);
        // Runs after super(key), so the data mapper, target parts and constraint manager it
        // reaches through the getters are observed as soon as the object exists.
        addObservers();
    }

    private void addObservers() {
        getDataMapper().getChangedObservable().addObserver(inputsChangedObserver());
        getDataMapper().getPropertyChangeObservable().addObserver(inputsChangedObserver());
        getTargetParts().getChangedObservable().addObserver(inputsChangedObserver());
        getPropertyChangeObservable().addObserver(inputsChangedObserver());
        // Only constraints held by the manager at this moment get an observer.
        for (MappingConstraint obj : getMappingConstraintManager().getObjects())
            obj.getPropertyChangeObservable().addObserver(inputsChangedObserver());
    }

    /**
     * Must mirror addObservers step by step; a source registered there but not removed here keeps
     * its observer.
     */
    public void deleteObservers() {
        getDataMapper().getChangedObservable().deleteObserver(inputsChangedObserver());
        getDataMapper().getPropertyChangeObservable().deleteObserver(inputsChangedObserver());
        getTargetParts().getChangedObservable().deleteObserver(inputsChangedObserver());
        getPropertyChangeObservable().deleteObserver(inputsChangedObserver());
        for (MappingConstraint obj : getMappingConstraintManager().getObjects())
            obj.getPropertyChangeObservable().deleteObserver(inputsChangedObserver());
    }

    public PartGroup getTargetParts() {
        return (PartGroup) getClientServerObject(TARGETS_TAG);
    }

    @StarBeanProperty(display = "Target Entities", hint = "Target Entities to map data to")
    public DynamicQuerySelectorInput getTargetPartsInput() {
        // Each call builds a new input around the target part group; the group itself holds the
        // selection.
        return new DynamicQuerySelectorInput((ManagerWithFilterModel) getTargetParts());
    }

    public void setTargetPartsInput(DynamicQuerySelectorInput v) {
        // The selection is applied straight to the target part group, and nothing is kept on this
        // object.
        v.applyTo(getTargetParts());
    }

    public Collection<NamedObject> getTargetObjects() {
        return getTargetParts().getObjects();
    }

    @StarBeanProperty(expert = true, display = "Representation", hint = "Finite Volume representation", readOnly = true, hidden = true)
    public Representation getRepresentation() {
        return (Representation) getClientServerObject("Representation");
    }

    @StarBeanProperty(expert = true, display = "Use Original Mesh", hint = "Interpolate based on the original mesh instead of the current deformed/morphed mesh.")
    public boolean getUseOriginalMesh() {
        return getBoolean("UseOriginalMesh");
    }

    /**
     * Set the Use Original Mesh attribute
     *
     * @param newValue if true uses the original mesh
     */
    public void setUseOriginalMesh(boolean newValue) {
        set("UseOriginalMesh", newValue);
    }

    /**
     * @param clientServerObject the child object pointer.
     * @return the journal string representing the given child object.
     */
    public String journalChild(ClientServerObject clientServerObject) {
        String j = asJournalSymbol() + ".";
        // For the target group the result is the journal symbol followed by ".getTargetParts()".
        // Unmatched children take the parent's string instead, and the prefix built here is
        // dropped.
        if (clientServerObject == getTargetParts())
            j += "getTargetParts()";
        else if (clientServerObject == getRepresentation())
            j += "getRepresentation()";
        else
            j = super.journalChild(clientServerObject);
        return j;
    }

}
