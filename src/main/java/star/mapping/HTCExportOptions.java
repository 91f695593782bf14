/*
 * Holds heat transfer coefficient export settings for a surface target specification. There are
 * four boolean modes: local reference temperature, specified bulk temperature, near-wall cell
 * temperature and temperature at a specified Y+. It also stores a bulk temperature quantity, a Y+
 * quantity and an alternate reference temperature. Switching any mode on clears the other three
 * flags. Field functions are reached through the parent specification's simulation, and saveYPlus
 * and resetYPlus work as a pair to push this object's Y+ into the shared user Y+ function for a
 * while.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.common.UserFieldFunction;
import star.energy.HtcUserYPlusFunction;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 *
 * Client Object used to control additional export options for Heat Transfer Coefficient File Exports
 */
@StarBean(display= "Heat Transfer Export Options",
      hint  = "Heat transfer associated export options for imported CAE models")
public class HTCExportOptions extends ClientServerObject {
    /**
     * These are the property keys for the stored values. Every getter and setter reads and writes
     * through these exact strings.
     */
    public static final String USE_LOCAL_TREF = "UseLocalRefTemp";
    public static final String USE_BULK_TEMP = "UseBulkTemperature";
    public static final String BULK_TEMP = "BulkTemperature";
    public static final String SOLVE_RAD = "SolveRadiation";
    public static final String USE_YPLUS = "UseYPlus";
    public static final String YPLUS = "YPlus";
    public static final String ALT_TREF = "AltTRef";

    /**
     * The definition and function name given to the field function that createCellBasedTemp
     * builds.
     */
    private static final String TEMP_DEFINITION = "$Temperature";
    private static final String CELL_BASED_TEMP_NAME = "CellBasedTemperature";

    /**
     * The name looked up in the simulation's field function manager to find the user Y+ function.
     */
    private static final String HTC_USER_YPLUS = "HeatTransferCoefficientUserYPlus";
    private static final String LOCAL_TREF = "LocalHeatTransferReferenceTemperature";

    @StarField("Cell Based Temperature")
    private static final String CELL_BASED_TEMP_TITLE = Localizer.getField("CELL_BASED_TEMP_TITLE");

    /**
     * The flag is set once createCellBasedTemp has built its field function, so later calls on
     * this instance build no second one. _saveYPlus holds the user Y+ value that resetYPlus
     * restores.
     */
    boolean _hasCellBasedFF = false;
    double _saveYPlus;

    public HTCExportOptions(ClientServerObjectKey key) {
        super(key);
    }

    @StarBeanProperty(display="Use Local Heat Transfer Reference Temperature",
          hint="Map/export local heat transfer coefficient & reference temperature (Default)")
    public boolean getUseLocalRefTemp() {
        return getBoolean(USE_LOCAL_TREF);
    }

    // Save the userYPlusValue, and set it to the one from this object
    public void saveYPlus(){
        // When the user Y+ function exists, its current value is remembered and then replaced by
        // this object's Y+. For example, a function at 30 and this object at 5 leaves the function
        // at 5 and _saveYPlus at 30. Without the function, 30.0 is stored and nothing else
        // changes.
        if (getSimulation().getFieldFunctionManager().hasFunction(HTC_USER_YPLUS)){
            HtcUserYPlusFunction func = (HtcUserYPlusFunction)getSimulation().getFieldFunctionManager().getFunction(HTC_USER_YPLUS);
            _saveYPlus = func.getUserYplus().getValue();
            func.getUserYplus().setValue(this.getYPlus().getValue());
        } else {
            //The default y+ value
           _saveYPlus = 30.0;
        }
    }

    // reset the user YPlus value
    public void resetYPlus(){
        // This restores the value captured by saveYPlus, so it must follow that call. Without a
        // prior call, _saveYPlus still holds its initial 0.0.
        if (getSimulation().getFieldFunctionManager().hasFunction(HTC_USER_YPLUS)) {
            HtcUserYPlusFunction func = (HtcUserYPlusFunction)getSimulation().getFieldFunctionManager().getFunction(HTC_USER_YPLUS);
            func.getUserYplus().setValue(_saveYPlus);
        }
    }

    public void setUseLocalRefTemp(boolean newValue) {
        // Switching this mode on clears the other three mode flags. Switching it off changes no
        // other flag.
        if (newValue) {
            set(USE_BULK_TEMP, false);
            set(SOLVE_RAD, false);
            set(USE_YPLUS, false);
        }
        set(USE_LOCAL_TREF, newValue);
    }

    @StarBeanProperty(display="Use Specified Bulk Temperature",
          hint="Map/export heat transfer coefficient based on specified bulk temperature")
    public boolean getUseBulkTemperature() {
        return getBoolean(USE_BULK_TEMP);
    }

    public void setUseBulkTemperature(boolean newValue) {
        // Turning bulk temperature on clears the other modes. Turning it off falls back to the
        // local reference temperature mode.
        if (newValue) {
            set(USE_LOCAL_TREF, false);
            set(SOLVE_RAD, false);
            set(USE_YPLUS, false);
        } else {
            set(USE_LOCAL_TREF, true);
        }
        set(USE_BULK_TEMP, newValue);
    }

    @StarBeanProperty(display="Specify Bulk Temperature",
          hint="Specify the bulk temperature for evaluating heat transfer coefficient")
    public ScalarPhysicalQuantityInput getBulkTemperatureInput() {
        return getBulkTemperature().getInput();
    }

    public void setBulkTemperatureInput(ScalarPhysicalQuantityInput v) {
        // The input is applied only while bulk temperature mode is on and is otherwise dropped
        // without notice, so the mode must be set first.
        if (getUseBulkTemperature()) {
            getBulkTemperature().setInput(v);
        }
    }

    public ScalarPhysicalQuantity getBulkTemperature() {
        return (ScalarPhysicalQuantity) getClientServerObject(BULK_TEMP);
    }

    @StarBeanProperty(display="Use Near Wall Cell Temperature",
          hint="Map/export heat transfer coefficient based on near-wall cell temperature." +
                "Use this if solving radiation in ${Branding.STAR_CCM_PRODUCT_NAME} as well " +
                "as the external CAE code.")
    public boolean getSolveRadiation() {
        return getBoolean(SOLVE_RAD);
    }

    public void setSolveRadiation(boolean newValue) {
        // Switching on clears the other modes and creates the cell-based temperature field
        // function. Switching off falls back to the local reference temperature mode.
        if (newValue) {
            set(USE_LOCAL_TREF, false);
            set(USE_BULK_TEMP, false);
            set(USE_YPLUS, false);
            createCellBasedTemp();
        } else {
            set(USE_LOCAL_TREF, true);
        }
        set(SOLVE_RAD, newValue);
    }

    @StarBeanProperty(display="Use Temperature at Specified Y+",
        hint="Map/export heat transfer coefficient and reference temperature evaluated at a specified Y+ " +
                "(for turbulent flows only)")
    public boolean getUseYPlus(){
        return getBoolean(USE_YPLUS);
    }

    public void setUseYPlus(boolean newValue) {
        // The whole call is ignored unless the user Y+ field function exists, so Y+ mode stays
        // unchanged in a simulation without it. Otherwise it follows the same exclusive pattern as
        // the other mode setters.
        if (hasHTCUserYPlus()){
            if (newValue) {
                set(USE_LOCAL_TREF, false);
                set(USE_BULK_TEMP, false);
                set(SOLVE_RAD, false);
            } else {
                set(USE_LOCAL_TREF, true);
            }
            set(USE_YPLUS, newValue);
        }
    }

    @StarBeanProperty(display="Specify Y+",
            hint="Specify the Y+ for evaluating heat transfer coefficient and reference temperature " +
                    "(for turbulent flows only)")
    public ScalarPhysicalQuantityInput getYPlusInput() {
        return getYPlus().getInput();
    }

    public void setYPlusInput(ScalarPhysicalQuantityInput v) {
        // As with the bulk temperature input, a Y+ input is applied only while Y+ mode is on.
        if (getUseYPlus()) {
            getYPlus().setInput(v);
        }
    }

    public ScalarPhysicalQuantity getYPlus() {
        return (ScalarPhysicalQuantity) getClientServerObject(YPLUS);
    }

    @StarBeanProperty(expert=true, display="Alternate Reference Temperature", hint="Specify an alternate reference temperature if proximity/normalcy tolerance was selected for the mapper")
    public double getAlternateReferenceTemperature() {
        return getDouble(ALT_TREF);
    }

    public void setAlternateReferenceTemperature(double newValue) {
        set(ALT_TREF, newValue);
    }

    @Deprecated
    public void setAltTRef(double newValue) {
        setAlternateReferenceTemperature(newValue);
    }

    //internal
    public SurfaceTargetSpecification getSurfaceTargetSpecification() {
        // The parent must be a SurfaceTargetSpecification. Any other parent fails the cast with a
        // ClassCastException, which also breaks getSimulation and every field function method.
        return (SurfaceTargetSpecification) getParent();
    }

    // Check whether the HTC user Y+ field function exists
    private boolean hasHTCUserYPlus(){
        return getSimulation().getFieldFunctionManager().hasFunction(HTC_USER_YPLUS);
    }

    public Simulation getSimulation(){
        return getSurfaceTargetSpecification().getSimulation();
    }

    // Create the CellBasedTemperature field function if needed.
    public void createCellBasedTemp(){
        if (!_hasCellBasedFF){
            // Builds a user field function over $Temperature with boundary values ignored. The
            // flag is set only after every property is applied, so an exception partway through
            // lets a later call try again.
            UserFieldFunction fieldFunction = getSimulation().getFieldFunctionManager().createFieldFunction();
            fieldFunction.setDefinition(TEMP_DEFINITION);
            fieldFunction.setIgnoreBoundaryValues(true);
            fieldFunction.setPresentationName(CELL_BASED_TEMP_TITLE);
            fieldFunction.setFunctionName(CELL_BASED_TEMP_NAME);
            _hasCellBasedFF=true;
        }
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // Children are matched by identity. The bulk temperature and Y+ quantities get an accessor
        // call appended to this object's journal symbol, for example symbol.getYPlus(). Any other
        // child is handled by the base class, which replaces the prefix built here.
        String j = (asJournalSymbol() + ".");

        if (child == getBulkTemperature())
        {
            j = (j + "getBulkTemperature()");
        }
        else if (child == getYPlus())
        {
            j = (j + "getYPlus()");
        } else {
            j = super.journalChild(child);
        }
        return j;
    }
}
