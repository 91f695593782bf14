/*
 * Configures a data mapper whose sources are Lagrangian phases picked through a query input.
 * Scalar and vector field function choices go through two inner filter classes. Each filter lists
 * the mapper's current functions, supplies a provider, and on update writes the edited group back
 * through the matching setter, which copies it into a vector for the base mapper. Changing the
 * representation resets the field function filter when the old representation does not use the new
 * one. Several members only delegate to the base class and carry the bean property annotations.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.DynamicQuerySelectorInput;
import star.common.FieldFunction;
import star.common.FieldFunctionGroupInput;
import star.common.FieldFunctionTreeSelectorSupportEditor;
import star.common.GroupInput;
import star.common.ManagerWithFilterModel;
import star.common.PartGroup;
import star.common.Representation;
import star.common.ScalarFieldFunctionsProvider;
import star.common.Simulation;
import star.common.SourceProvider;
import star.common.VectorFieldFunctionsProvider;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.mapping.ui.MappedNamesTableEditor;

/**
 * Parcel Data Mapper for Lagrangian phases.
 * 
 *
 */
@StarBean(display = "Parcel Data Mapper", hint = "Parcel Data Mapper", inherit = false)
public class ParcelDataMapper extends DataMapper {

    public ParcelDataMapper(ClientServerObjectKey key) {
        super(key);
    }

    public PartGroup getSourceParts() {
        return super.getSourceParts();
    }

    @StarBeanProperty(display = "Source Phases", hint = "Lagrangian Phases to map data from")
    public DynamicQuerySelectorInput getSourcePartsInput() {
        // Each call wraps the source part group in a new input.
        return new DynamicQuerySelectorInput((ManagerWithFilterModel) getSourceParts());
    }

    /**
     * Local Filter for scalar field functions
     */
    private class ParcelDataMapperScalarFilter extends FieldFunctionGroupInput.FieldFunctionFilter {
        /**
         * @return provider of scalar field functions
         */
        public SourceProvider getSourceProvider() {
            // An anonymous subclass built with a null argument, returned as the provider of scalar
            // field functions for this filter.
            return new ScalarFieldFunctionsProvider(null) {
            };
        }

        public Collection getObjects() {
            // Reads the enclosing mapper's current scalar list, so the input starts from what is
            // already stored.
            return getScalarFieldFunctions();
        }

        public Simulation getSimulation() {
            return getDataMapperManager().getSimulation();
        }

        public void updateInput(GroupInput v) {
            // Edits made through the input go back through setFFInput, so both paths store the
            // list the same way.
            setFFInput((FieldFunctionGroupInput) v);
        }
    }

    @StarBeanProperty(editor = FieldFunctionTreeSelectorSupportEditor.class, display = "Scalar Field Functions", hint = "Scalar field functions to be mapped", autolink = false)
    public FieldFunctionGroupInput getFFInput() {
        return new FieldFunctionGroupInput(new ParcelDataMapperScalarFilter());
    }

    public void setFFInput(FieldFunctionGroupInput v) {
        // The input's objects are copied into a new vector before the base setter receives them.
        Vector<FieldFunction> o = new Vector<>(v.getObjects());
        super.setScalarFieldFunctions(o);
    }

    // Filter for vector field functions.
    private class ParcelDataMapperVectorFilter extends FieldFunctionGroupInput.FieldFunctionFilter {
        /**
         * @return provider of vector field functions
         */
        public SourceProvider getSourceProvider() {
            return new VectorFieldFunctionsProvider(null) {
            };
        }

        public Collection<FieldFunction> getObjects() {
            // Mirrors the scalar filter but reads the mapper's vector list.
            return getVectorFieldFunctions();
        }

        public void updateInput(GroupInput v) {
            setVectorFFInput((FieldFunctionGroupInput) v);
        }

        public Simulation getSimulation() {
            return getDataMapperManager().getSimulation();
        }
    }

    @StarBeanProperty(editor = FieldFunctionTreeSelectorSupportEditor.class, display = "Vector Field Functions", hint = "Vector field functions to be mapped", autolink = false)
    public FieldFunctionGroupInput getVectorFFInput() {
        return new FieldFunctionGroupInput(new ParcelDataMapperVectorFilter());
    }

    public void setVectorFFInput(FieldFunctionGroupInput v) {
        Vector<FieldFunction> o = new Vector<>(v.getObjects());
        super.setVectorFieldFunctions(o);
    }

    @StarBeanProperty(expert = true, editor = MappedNamesTableEditor.class, display = "Mapped Names", hint = "Specify mapped/output field names.")
    public NeoProperty getMappedFieldNames() {
        return super.getMappedFieldNames();
    }

    public void setMappedFieldNames(NeoProperty newValue) {
        super.setMappedFieldNames(newValue);
    }

    @StarBeanProperty(expert = true, display = "Representation", hint = "Finite Volume representation", editor = VolumeMeshRepresentationEditor.class)
    public Representation getRepresentation() {
        return (Representation) getClientServerObject("Representation");
    }

    public void setRepresentation(Representation r) {
        // The old representation is read before the new one is set, because the comparison below
        // needs both.
        Representation rOld = getRepresentation();
        set("Representation", r);
        // The filter is reset only when the old representation does not use the new one; otherwise
        // the current selection is left alone.
        if (!rOld.usesRep(r)) {
            resetFieldFunctionFilter();
        }
    }

    @StarBeanProperty(expert = true, display = "Verbosity", hint = "Verbosity")
    public boolean getVerbosity() {
        return super.getVerbosity();
    }

    public void setVerbosity(boolean newValue) {
        super.setVerbosity(newValue);
    }

    /**
     * @param clientServerObject the child object pointer.
     * @return the journal string representing the given child object.
     */
    public String journalChild(ClientServerObject clientServerObject) {
        String j = asJournalSymbol() + ".";
        // Only the representation child gets its own getter in the journal string; every other
        // child takes the base mapper's string.
        if (clientServerObject == getRepresentation())
            j += "getRepresentation()";
        else
            j = super.journalChild(clientServerObject);
        return j;
    }

}
