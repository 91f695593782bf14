package star.mapping;

import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.Localizable;
import star.base.neo.NamedObject;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.NeoPropertyArg;
import star.base.neo.SerializableEnum;
import star.base.neo.StringVector;
import star.common.DynamicQuerySelectorInput;
import star.common.FieldFunction;
import star.common.FieldFunctionGroupInput;
import star.common.FieldFunctionManager;
import star.common.FieldFunctionPresenter;
import star.common.FieldFunctionPresenterMenuCreator;
import star.common.GroupInput;
import star.common.PartGroup;
import star.common.Representation;
import star.common.RepresentationProvider;
import star.common.ScalarFieldFunctionPresenterMenuCreator;
import star.common.ScalarFieldFunctionsProvider;
import star.common.Simulation;
import star.common.SimulationProvider;
import star.common.SourceProvider;
import star.common.StarUpdate;
import star.common.VectorFieldFunctionPresenterMenuCreator;
import star.common.VectorFieldFunctionsProvider;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;
import star.mapping.ui.MappedNamesTableEditor;

/**
 * Maps field data from source parts onto target specifications.
 */
@StarBean(display = "Data Mapper", hint = "Data Mapper")
public class DataMapper extends NamedObject implements SimulationProvider, RepresentationProvider {

  /** Tag for fetching the source parts */
  public static final String SOURCE_TAG = "Sources";

  /** Tag for getting the type of source locations */
  public static final String SOURCELOC_TAG = "SourceStencil";

  /** Tag describes the amount of output from a mapping operation */
  public static final String VERBOSITY_TAG = "Verbosity";

  /** Tag for scalar field functions */
  public static final String SCALARFIELDS_TAG = "ScalarFieldFunctions";

  /** Tag for vector field functions */
  public static final String VECTORFIELDS_TAG = "VectorFieldFunctions";

  /** Tag for using the original mesh */
  public static final String USE_ORIGINAL_MESH = "UseOriginalMesh";

  /** Tag for the target specification manager */
  public static final String TARGET_SPECIFICATION_MANAGER = "MapperTargetSpecificationManager";

  /** Tag for the default target specification */
  public static final String DEFAULT_TARGET_SPECIFICATION = "DefaultTargetSpecification";

  /** Tag for the post map operation manager */
  public static final String POST_MAP_OPERATION_MANAGER = "PostMapOperationManager";

  /** Tag for the StarUpdate */
  public static final String UPDATE_MAP = "StarUpdate";

  /** Tag for changing the mapped names */
  public static final String MAPPED_NAMES = "SourceToTargetNameMap";

  /** Tag for getting the default mapped names */
  public static final String DEFAULT_MAPPED_NAMES = "SourceToTargetDefaultNameMap";

  /** Names of the fields available for mapping, as reported by the server */
  HashSet<String> _ffSet = null;

  /**
   * Scalar field filter, built on first use by getFFInput and shared by every input it returns.
   * resetFieldFunctionFilter sets it back to null so the next call rebuilds it.
   */
  protected FieldFunctionGroupInput.FieldFunctionFilter _filterable = null;

  /**
   * Menu creator that keeps an item only if the inherited check passes and the server lists the
   * field as available for mapping.
   */
  private class DataMapperScalarFieldFunctionPresenterMenuCreator extends ScalarFieldFunctionPresenterMenuCreator {

    public DataMapperScalarFieldFunctionPresenterMenuCreator(FieldFunctionManager ffManager, Representation rep) {
      super(ffManager, rep);
    }

    @Override
    public boolean includeItem(FieldFunctionPresenter presenter) {
      // Both conditions must hold. isAvailableField may call the server and notify observers each
      // time it runs.
      return super.includeItem(presenter) && isAvailableField(presenter.getBaseFieldFunction().getFunctionName());
    }
  }

  /**
   * Vector counterpart of the scalar menu creator above, with the same availability rule.
   */
  private class DataMapperVectorFieldFunctionPresenterMenuCreator extends VectorFieldFunctionPresenterMenuCreator {

    public DataMapperVectorFieldFunctionPresenterMenuCreator(FieldFunctionManager ffManager, Representation rep) {
      super(ffManager, rep);
    }

    @Override
    public boolean includeItem(FieldFunctionPresenter presenter) {
      return super.includeItem(presenter) && isAvailableField(presenter.getBaseFieldFunction().getFunctionName());
    }
  }

  /* 
  * Create the filter to filter out invalid fields for this mapper.
  */ 
  private void createScalarFieldFunctionFilter() {
    // The filter offers the current scalar selection as its objects and writes edits back through
    // setFFInput, so the group input and the stored property stay one value.
    _filterable = new FieldFunctionGroupInput.FieldFunctionFilter() {
      @Override
      public SourceProvider getSourceProvider() {
        // Provider bound to this mapper. It swaps in the filtering menu creator so that only
        // mappable fields are offered.
        return new ScalarFieldFunctionsProvider(DataMapper.this) {
          @Override
          public FieldFunctionPresenterMenuCreator getMenuCreator(Representation rep) {
            return new DataMapperScalarFieldFunctionPresenterMenuCreator(getSimulation().getFieldFunctionManager(),
                                                                         rep);
          }

          // Both observing hooks are empty, so this provider never starts or stops listening to
          // managers.
          @Override
          public void stopObservingManagers() {
          }

          @Override
          public void startObservingManagers() {
          }
        };
      }

      @Override
      public Collection<FieldFunction> getObjects() {
        return (getScalarFieldFunctions());
      }

      @Override
      public void updateInput(GroupInput input) {
        // Assumes the edited input is a FieldFunctionGroupInput, as getFFInput creates.
        DataMapper.this.setFFInput((FieldFunctionGroupInput) input);
      }

      @Override
      public Simulation getSimulation() {
        // The simulation is reached through the parent manager, so this needs the mapper to be
        // parented by a DataMapperManager.
        return (getDataMapperManager().getSimulation());
      }
    };
  }

  @Override
  public Simulation getSimulation() {
    // Same path as the filters use. The parent cast throws if the parent is another type.
    return getDataMapperManager().getSimulation();
  }

  /**
   * Vector field filter, built on first use by getVectorFFInput and cleared by
   * resetFieldFunctionFilter.
   */
  protected FieldFunctionGroupInput.FieldFunctionFilter _filterableVector = null;

  private void createVectorFieldFunctionFilter() {
    _filterableVector = new FieldFunctionGroupInput.FieldFunctionFilter() {
      @Override
      public SourceProvider getSourceProvider() {
        return new VectorFieldFunctionsProvider(DataMapper.this) {
          @Override
          public FieldFunctionPresenterMenuCreator getMenuCreator(Representation rep) {
            return new DataMapperVectorFieldFunctionPresenterMenuCreator(getSimulation().getFieldFunctionManager(),
                                                                         rep);
          }

          @Override
          public void stopObservingManagers() {
          }

          @Override
          public void startObservingManagers() {
          }
        };
      }

      @Override
      public Collection<FieldFunction> getObjects() {
        return (getVectorFieldFunctions());
      }

      @Override
      public void updateInput(GroupInput input) {
        DataMapper.this.setVectorFFInput((FieldFunctionGroupInput) input);
      }

      @Override
      public Simulation getSimulation() {
        return (getDataMapperManager().getSimulation());
      }
    };
  }

  /**
   * Drops both filters. The next getFFInput or getVectorFFInput call builds new ones.
   */
  protected void resetFieldFunctionFilter() {
    _filterable = null;
    _filterableVector = null;
  }

  /**
   * Constructor.
   * @param key The key associated with this Mapper
   */
  public DataMapper(ClientServerObjectKey key) {
    super(key);
  }

  public DataMapperManager getDataMapperManager() {
    // Cast throws ClassCastException unless the parent is a DataMapperManager.
    return (DataMapperManager)getParent();
  }

  /**
   * Reports whether the given field name is a selectable value for mapping
   * @param name Field to verify
   * @return true if acceptable, false otherwise
   */
  private boolean isAvailableField(String name) {
    // When the server marks the list as updatable, it is fetched again on every check. Otherwise
    // the set is fetched once and then reused.
    if (getUpdateAvailableFields() || _ffSet == null)
      getAvailableFields();

    return _ffSet.contains(name);
  }

  /**
   * Gets a list of mappable fields from the server
   */
  private void getAvailableFields() {
    NeoProperty args = new NeoProperty();
    args.put("DataMapper", this);
    // Round trip to the server. The mapper passes itself so that the reply lists the fields valid
    // for it.
    NeoProperty response = execute("GetFieldsAvailableForMapping", args);
    StringVector fields = new StringVector((Vector)response.get("AvailableFields"));
    // Replaces the whole set, not merges into it. Duplicate names in the reply collapse to one
    // entry.
    _ffSet = new HashSet<String>(fields);
    // Observers are notified after every fetch, so menus built from the old set can refresh.
    updateMapper();
  }

  /**
   * Gets the parts from which we're extracting data
   * @return the parts from which we're extracting data
   */
  public PartGroup getSourceParts() {
    // Source parts are a child object stored under SOURCE_TAG.
    return (PartGroup)getClientServerObject(SOURCE_TAG);
  }

  public void setSourcePartsInput(ObjectSelectorInput input) {
    // Replaces the group's contents with the selection instead of adding to them.
    getSourceParts().setObjects(input.getSelectedInstances());
  }

  public void setSourcePartsInput(DynamicQuerySelectorInput input) {
    // A dynamic query input applies itself to the group instead of handing over a fixed list.
    input.applyTo(getSourceParts());
  }

  /**
   * Gets a set of the parts we are extracting data from
   * @return a collection of parts
   */
  public Collection<NamedObject> getSourceObjects() {
    return getSourceParts().getObjects();
  }

  /**
   * Gets the type of source locations
   * @return source location type
   */
  public int getSourceStencil() {
    // setSourceStencil ignores its argument, so this class never changes this value.
    return getInt(SOURCELOC_TAG);
  }

  /**
   * Sets the type of source locations. Has no effect.
   * @param loc source location type
   */
  public void setSourceStencil(int loc) {
  }

  protected void updateAfterSetSourceStencil() {
    // Notifies listeners under the "UpdateMapper" property name.
    firePropertyChange("UpdateMapper");
  }

  /**
   * No longer has any effect; kept so existing callers still work.
   * @param b boolean setting
   */
  @Deprecated
  public void setUpdateAvailableFields(boolean b) {
  }

  /**
   * Determines if the list of available fields is updatable.
   * @return true if allowed false otherwise
   */
  public boolean getUpdateAvailableFields() {
    // Also decides whether isAvailableField fetches the field list again. The deprecated setter no
    // longer changes it.
    return getBoolean("UpdateAvailableFields");
  }

  /**
   * Gets the target specification manager
   * @return the target specification manager
   */
  public MapperTargetSpecificationManager getTargetSpecificationManager() {
    return (MapperTargetSpecificationManager)getClientServerObject(TARGET_SPECIFICATION_MANAGER);
  }

  /**
   * Gets the default target specification. 
   * In general, this might be a surface target specification or a volume target specification.
   * 
   * @return default target specification
   */
  public MapperTargetSpecification getDefaultTargetSpecification() {
    // Typed only as the common base. The surface and volume helpers below cast it further.
    return (MapperTargetSpecification)getClientServerObject(DEFAULT_TARGET_SPECIFICATION);
  }

  /**
   * Get post map operations to be executed on target fields post map/extract operation. 
   * 
   * @return list of post map operations. list could be composite (by means of PostMapOperationManager)
   */
  public PostMapOperationManager getPostMapOperationManager() {
    return (PostMapOperationManager)getClientServerObject(POST_MAP_OPERATION_MANAGER);
  }

  /**
   * Gets the StarUpdate corresponding to the mapped targets
   *@return the StarUpdate corresponding to the mapped targets
   */
  public StarUpdate getStarUpdate() {
    return (StarUpdate)getClientServerObject(UPDATE_MAP);
  }

  /**
   * Gets the verbosity state of the mappers
   * @return true, to be verbose, false otherwise
   */
  public boolean getVerbosity() {
    return getBoolean(VERBOSITY_TAG);
  }

  /**
   * Sets the state of verbosity for mappers
   * @param b true, to be verbose. False, to shut up.
   */
  public void setVerbosity(boolean b) {
    set(VERBOSITY_TAG, b);
  }

  /**
   * Conservation correction is not supported by this mapper.
   * @return always false
   */
  public boolean getConservationCorrection() {
    // Constant. The matching setter ignores its argument.
    return false;
  }

  /**
   * Conservation correction is not supported by this mapper; has no effect.
   * @param b ignored
   */
  public void setConservationCorrection(boolean b) {
  }

  /**
   * Should time averaged solve map using original mesh.
   * Otherwised mapped using last treated mesh.
   * @return true if original mesh should be used.
   */
  public boolean getUseOriginalMesh() {
    return getBoolean(USE_ORIGINAL_MESH);
  }

  /**
   * Should time averaged solve map using original mesh.
   * Otherwised mapped using last treated mesh.
   * @param b true if original mesh should be used.
   */
  public void setUseOriginalMesh(boolean b) {
    set(USE_ORIGINAL_MESH, b);
  }

  /**
   * Returns the default representation of this mapper.
   * For use when configuring a mapped mesh as a source.
   * @return the default finite volume representation
   */
  @Override
  public Representation getRepresentation() {
    // Always the simulation's default finite volume representation, whatever parts are selected as
    // sources.
    return getDataMapperManager().getSimulation().getRepresentationManager().getDefaultFvRepresentation();
  }

  /**
   * Gets the names of the field functions to be mapped
   * @return field functions to be mapped
   */
  public Vector<FieldFunction> getScalarFieldFunctions() {
    // Unchecked cast. The stored vector is assumed to hold only FieldFunction objects.
    return (Vector<FieldFunction>)getObjectVector(SCALARFIELDS_TAG);
  }

  /**
   * Designates which field gets mapped
   * @param fields scalar field functions to be mapped
   */
  public void setScalarFieldFunctions(Vector fields) {
    setObjectVector(SCALARFIELDS_TAG, fields);
  }

  /**
   * Designates which field gets mapped (silently)
   * @param fields scalar field functions to be mapped
   */
  public void setScalarFieldFunctionsSilently(Vector fields) {
    // Objects are turned into keys before storing. Unlike setScalarFieldFunctions, this goes
    // through setSilently.
    setSilently(SCALARFIELDS_TAG, NeoCommandHelper.getObjectsAsKeys(fields));
  }

  public FieldFunctionGroupInput getFFInput() {
    // Filter is created once. Each call still returns a new input that wraps the shared filter.
    if (_filterable == null)
      createScalarFieldFunctionFilter();
    return new FieldFunctionGroupInput(_filterable);
  }

  public void setFFInput(FieldFunctionGroupInput input) {
    // Copies the input's objects into a new Vector before storing them.
    Vector<FieldFunction> functions = new Vector<FieldFunction>(input.getObjects());
    setScalarFieldFunctions(functions);
  }

  /**
   * Gets the names of the vector field functions to be mapped
   * @return vector field functions to be mapped
   */
  public Vector<FieldFunction> getVectorFieldFunctions() {
    return (Vector<FieldFunction>)getObjectVector(VECTORFIELDS_TAG);
  }

  /**
   * Designates which vector field gets mapped
   * @param fields vector field functions to be mapped
   */
  public void setVectorFieldFunctions(Vector fields) {
    setObjectVector(VECTORFIELDS_TAG, fields);
  }

  /**
   * Vector counterpart of getFFInput, with the same lazy filter creation.
   */
  public FieldFunctionGroupInput getVectorFFInput() {
    if (_filterableVector == null)
      createVectorFieldFunctionFilter();
    return new FieldFunctionGroupInput(_filterableVector);
  }

  public void setVectorFFInput(FieldFunctionGroupInput input) {
    // Copies the input's objects into a new Vector before storing them.
    Vector<FieldFunction> functions = new Vector<FieldFunction>(input.getObjects());
    setVectorFieldFunctions(functions);
  }

  /**
   * Specifies what data location to use on a surface.
   * Options are
   * <ol>
   * <li>Vertex = 0</li>
   * <li>Face = 1</li>
   * </ol>
   */
  public enum SurfaceDataLocationOption implements Localizable, SerializableEnum {

    /** option for Vertices */
    @StarField("Vertex") VERTEX(0),
    /** option for Faces */
    @StarField("Face") FACE(1);
    /**
     * The numbers are shared across all location enums: vertex 0, face 1, cell 2, point 3. The
     * deprecated int constants below rely on this.
     */
    private final int value;
    private final String presentationName;

    private SurfaceDataLocationOption(int value) {
      this.value = value;
      // Display text is resolved once, at class load, from the constant's name.
      this.presentationName = Localizer.getField(this.name());
    }

    public int getValue() {
      return this.value;
    }

    @Override
    public String getPresentationName() {
      return (this.presentationName);
    }
  }

  /**
   * Specifies what data location to use on a beam.
   * Options are
   * <ol>
   * <li>Vertex = 0</li>
   * <li>Face = 1</li>
   * </ol>
   */
  public enum BeamDataLocationOption implements Localizable, SerializableEnum {

    /** option for Vertices */
    @StarField("Vertex") VERTEX(0),
    /** option for Faces */
    @StarField("Face") FACE(1);
    private final int value;
    private final String presentationName;

    /**
     * Same numbering as SurfaceDataLocationOption.
     */
    private BeamDataLocationOption(int value) {
      this.value = value;
      this.presentationName = Localizer.getField(this.name());
    }

    public int getValue() {
      return this.value;
    }

    @Override
    public String getPresentationName() {
      return (this.presentationName);
    }
  }

  /**
   * Specifies what data location to use on a volume source.
   * <ol>
   * <li>Cell = 2</li>
   * <li>Vertex = 0</li>
   * </ol>
   */
  public enum VolumeSourceDataLocationOption implements Localizable, SerializableEnum {
    /** Option for Vertices */
    @StarField("Vertex") VERTEX(0),
    /** Option for Cells */
    @StarField("Cell") CELL(2);
    private final int value;
    private final String presentationName;

    /**
     * CELL is 2, not 1, so it cannot be confused with FACE.
     */
    private VolumeSourceDataLocationOption(int value) {
      this.value = value;
      this.presentationName = Localizer.getField(this.name());
    }

    public int getValue() {
      return this.value;
    }

    @Override
    public String getPresentationName() {
      return (this.presentationName);
    }
  }

  /**
   * Specifies what data location to use on the target.
   * <ol>
   * <li>Cell = 2</li>
   * <li>Vertex = 0</li>
   * </ol>
   */
  public enum VolumeTargetDataLocationOption implements Localizable, SerializableEnum {

    /** Option for Vertices */
    @StarField("Vertex") VERTEX(0),
    /** Option for Cells */
    @StarField("Cell") CELL(2);
    private final int value;
    private final String presentationName;

    private VolumeTargetDataLocationOption(int value) {
      this.value = value;
      this.presentationName = Localizer.getField(this.name());
    }

    public int getValue() {
      return this.value;
    }

    @Override
    public String getPresentationName() {
      return (this.presentationName);
    }
  }

  /**
   * Specifies what data location to use on the Table.
   * <ol>
   * <li>Point = 3</li>
   * </ol>
   */
  public enum TableDataLocationOption implements Localizable, SerializableEnum {

    /** Option for data points */
    @StarField("Point") POINT(3);
    private final int value;
    private final String presentationName;

    /**
     * POINT is 3, the next free number after vertex, face and cell.
     */
    private TableDataLocationOption(int value) {
      this.value = value;
      this.presentationName = Localizer.getField(this.name());
    }

    public int getValue() {
      return this.value;
    }

    @Override
    public String getPresentationName() {
      return (this.presentationName);
    }
  }

  /**
   * Legacy int constants are taken from the enums, so they follow any change to the enum values.
   */
  @Deprecated
  public final static int VERTEX = SurfaceDataLocationOption.VERTEX.getValue();
  @Deprecated
  public final static int FACE = SurfaceDataLocationOption.FACE.getValue();
  /**
   * CELL comes from the source enum. The target enum uses the same number.
   */
  @Deprecated
  public final static int CELL = VolumeSourceDataLocationOption.CELL.getValue();
  @Deprecated
  public final static int POINT = TableDataLocationOption.POINT.getValue();

/**
 * Instructs the mapper to transfer values (i.e. the map)
 */
  public void mapData() {
    // Journaled first. The map runs on this mapper, and only afterwards are the mapped fields
    // registered with the simulation.
    methodToJournal("mapData");
    NeoProperty args = new NeoProperty();
    args.put("DataMapper", this);
    execute("MapData", args);

    NeoProperty registerArgs = new NeoProperty();
    registerArgs.put("DataMapper", this);
    // Registration is sent to the simulation, not to the mapper, and needs the mapping to have
    // finished.
    getDataMapperManager().getSimulation().execute("RegisterMappedFields", registerArgs);

  }

/**
 * Executes the target specification manager and post map operation manager
 */
  public void executeAll() {
    // Journaled under the method's own name, so the line replays.
    methodToJournal("executeAll");
    NeoProperty args = new NeoProperty();
    args.put("DataMapper", this);
    execute("ExecuteAllOperations", args);
  }

/**
 * Explicit flag for mapping to occur before the source and target specification
 * managers are executed
 */
  public void beforeMap() {
  }

/**
 * Explicit flag for mapping to occur after the source and target specification
 * managers are executed
 */
  public void afterMap() {
  }

 /**
  * Determines whether an empty group slot exists
  *@return true if there is an empty group slot
  */
  public boolean isEmpty() {
    // Constant; never reports an empty slot.
    return false;
  }

  /**
   * Updates the gui
   * @param args
   */
  public void updateMapper(NeoProperty args) {
    // The argument is ignored. Observers are notified exactly as after a field fetch.
    updateMapper();
  }

  private void updateMapper() {
    // Notify observers so the mapper gets refreshed
    getChangedObservable().notifyObservers();
  }

  /*
   * Return list of child items to be displayed in expert gui tree
   */
  @Override
  public Collection<Object> getChildren() {
    // Source parts are not shown as children here.
    Vector<Object> objects = new Vector<Object>();
    objects.add(getTargetSpecificationManager());
    objects.add(getStarUpdate());
    objects.add(getPostMapOperationManager());
    return objects;
  }

  @StarBeanProperty(expert = true, editor = MappedNamesTableEditor.class, display = "Mapped Names", hint = "Specify mapped/output field names.")
  public NeoProperty getMappedFieldNames() {
    return getNeoProperty(MAPPED_NAMES);
  }

  public void setMappedFieldNames(NeoProperty value) {
    setSilently(MAPPED_NAMES, value); // This doesn't do fancy processing. Just change the names of mapped fields for the mapper StarUpdate after map operation
    // The new names are journaled as a single property argument.
    NeoJournableArgument[] jArgs = new NeoJournableArgument[1];
    jArgs[0] = new NeoPropertyArg(value);
    methodToJournal("setMappedFieldNames", jArgs);
    // Fires with an empty property name.
    firePropertyChange("");
  }

  public NeoProperty getDefaultMappedFieldNames() {
    return getNeoProperty(DEFAULT_MAPPED_NAMES);
  }

  /**
   * Gets the journal symbol for the given child of this DataMapper
   * @param child Child object to find symbol for
   * @return Child's journal symbol
   */
  @Override
  public String journalChild(ClientServerObject child) {
    // Children are matched by identity. For example, the source parts become "<mapper
    // symbol>.getSourceParts()".
    String j = asJournalSymbol() + ".";
    if (child == getSourceParts()) {
      j += "getSourceParts()";
    } else if (child == getTargetSpecificationManager()) {
      j += "getTargetSpecificationManager()";
    } else if (child == getStarUpdate()) {
      j += "getStarUpdate()";
    } else if (child == getPostMapOperationManager()) {
      j += "getPostMapOperationManager()";
    } else {
      // Any other child uses the inherited symbol in full and drops the prefix built above.
      j = super.journalChild(child);
    }

    return j;
  }

  /*
  * Return the default target specification cast to its surface or volume form.
  */
  protected SurfaceTargetSpecification getDefaultSurfaceTargetSpecification() {
    // Throws ClassCastException when the default specification is a volume one.
    return (SurfaceTargetSpecification)getDefaultTargetSpecification();
  }

  protected VolumeTargetSpecification getDefaultVolumeTargetSpecification() {
    // Throws ClassCastException when the default specification is a surface one.
    return (VolumeTargetSpecification)getDefaultTargetSpecification();
  }

  @Deprecated
  public PartGroup getTargetParts() {
    // Anything that is not a surface specification is treated as a volume specification.
    if (getDefaultTargetSpecification() instanceof SurfaceTargetSpecification)
      return getDefaultSurfaceTargetSpecification().getTargetParts();
    return getDefaultVolumeTargetSpecification().getTargetParts();
  }

  @Deprecated
  public void setMapperVerbosity(boolean verbose) {
    setVerbosity(verbose);
  }

  @Deprecated
  public MappedValueLimiterOption getMappedValueLimiterOption() {
    // Wrapper is created on first use and kept for the life of this mapper.
    if (_oldLimiter == null)
      _oldLimiter = new MappedValueLimiterOption(this);
    return _oldLimiter;
  }

  @Deprecated
  public DataLocationOption getTargetDataLocationOption() {
    if (_oldTargetLoc == null)
      _oldTargetLoc = new DataLocationOption(this, false);
    return _oldTargetLoc;
  }

  @Deprecated
  public DataLocationOption getSourceDataLocationOption() {
    if (_oldSourceLoc == null)
      _oldSourceLoc = new DataLocationOption(this, true);
    return _oldSourceLoc;
  }

  protected DataLocationOption _oldSourceLoc = null;
  protected DataLocationOption _oldTargetLoc = null;
  protected MappedValueLimiterOption _oldLimiter = null;
  @Deprecated
  public void setProximityCheck(boolean check) {
    // Legacy setters all act on the default target specification only. Other target specifications
    // keep their own settings.
    getDefaultTargetSpecification().getMappingConstraintManager().getProximityConstraint().setEnabled(check);
  }

  @Deprecated
  public void setProximityTolerance(double tol) {
    getDefaultTargetSpecification().getMappingConstraintManager().getProximityConstraint().setProximityTolerance(tol);
  }

  @Deprecated
  public void setNormalcyCheck(boolean check) {
    getDefaultTargetSpecification().getMappingConstraintManager().getNormalDirectionConstraint().setEnabled(check);
  }

  @Deprecated
  public void setNormalcyTolerance(double tol) {
    getDefaultTargetSpecification().getMappingConstraintManager().getNormalDirectionConstraint().setNormalcyTolerance(tol);
  }

  @Deprecated
  public void setScalarAlternateValues(DoubleVector altVals) {
    getDefaultTargetSpecification().getAlternateValueSpecification().setScalarAlternateValues(altVals);
  }

  @Deprecated
  public void setVectorAlternateValues(DoubleVector altVals) {
    getDefaultTargetSpecification().getAlternateValueSpecification().setVectorAlternateValues(altVals);
  }

  @Deprecated
  public void setEstimateAlternateValues(boolean estimate) {
    // Cast assumes the default specification's alternate values support estimation.
    AlternateValueSpecificationWithEstimate estimateAltVal = (AlternateValueSpecificationWithEstimate)getDefaultTargetSpecification().getAlternateValueSpecification();
    // true estimates for all unmapped patches, false for none.
    int selected = estimate ? EstimateAlternateValuesOption.ALL_UNMAPPED_PATCHES : EstimateAlternateValuesOption.NONE;
    estimateAltVal.getEstimateAlternateValueOption().setSelected(selected);
  }

  @Deprecated
  public HTCExportOptions getHTCExportOptions() {
    // Surface only. A volume default specification fails the cast.
    return getDefaultSurfaceTargetSpecification().getHTCExportOptions();
  }
}
