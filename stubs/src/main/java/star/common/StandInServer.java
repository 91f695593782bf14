// Stand-in for the host program's server, for the commands of the data mapper module: it builds
// the objects a Create* command asks for, with every child and start value the module reads, and
// answers the other commands from what the user set. Plain and in memory: no numerics.
package star.common;

import java.util.Vector;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.DoubleVector;
import star.base.neo.IntVector;
import star.base.neo.NeoException;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.base.neo.NeoProperty;
import star.base.neo.ObjectRegistry;
import star.base.neo.StringVector;
import star.mapping.*;

public class StandInServer implements ObjectRegistry.CommandHandler {

  private final ObjectRegistry registry;

  public StandInServer(ObjectRegistry registry) {
    this.registry = registry;
  }

  @Override
  public NeoProperty execute(ClientServerObject receiver, String command, NeoProperty args) {
    NeoProperty reply = new NeoProperty();
    if (command.equals("CreateDataMapper")) {
      Class<? extends ClientServerObject> type;
      try {
        type = Class.forName(args.getString("Type")).asSubclass(DataMapper.class);
      } catch (ClassNotFoundException e) {
        throw new NeoException("Unknown mapper type " + args.getString("Type"));
      }
      ClientServerObject created = create(type, (ClientServerObjectManager<?>) receiver, args.getString("Name"));
      reply.put("DataMapper", created.getKey());
      reply.put(type.getSimpleName(), created.getKey());
    } else if (command.startsWith("Create")) {
      Class<? extends ClientServerObject> type;
      try {
        type = Class.forName("star.mapping." + command.substring("Create".length())).asSubclass(ClientServerObject.class);
      } catch (ClassNotFoundException e) {
        throw new NeoException("Unknown command " + command);
      }
      ClientServerObject created = create(type, (ClientServerObjectManager<?>) receiver, args.getString("baseName"));
      reply.put(type.getSimpleName(), created.getKey());
    } else if (command.equals("GetFieldsAvailableForMapping")) {
      reply.put("AvailableFields", availableFields((DataMapper) receiver));
    } else if (command.equals("MapData")) {
      mapData((DataMapper) receiver);
    } else if (command.equals("RegisterMappedFields")) {
      registerMappedFields((DataMapper) args.getObject("DataMapper", registry));
    } else if (command.equals("PreRegisterMappedFields")) {
      for (DataMapper m : ((DataMapperManager) receiver).getMappers()) {
        registerMappedFields(m);
      }
    } else if (command.equals("ClearMappedFields")) {
      clearMappedFields((DataMapperManager) receiver);
    } else if (command.equals("ExecuteAllOperations")) {
      executeAll((DataMapper) receiver);
    } else if (command.equals("Execute") && receiver instanceof MapDataAutomationBlock) {
      for (DataMapper m : ((MapDataAutomationBlock) receiver).getDataMapperGroup().getObjects()) {
        mapData(m);
        registerMappedFields(m);
      }
    } else {
      throw new NeoException("Unknown command " + command);
    }
    return reply;
  }

  // ---- commands that are not creation

  /** The function names of the simulation's field functions, less the names this mapper maps to. */
  private Vector<String> availableFields(DataMapper mapper) {
    Vector<String> mapped = new Vector<>(mappedNames(mapper).keySet());
    Vector<String> names = new Vector<>();
    for (FieldFunction f : simulation().getFieldFunctionManager().getObjects()) {
      if (!mapped.contains(f.getFunctionName())) {
        names.add(f.getFunctionName());
      }
    }
    return names;
  }

  /**
   * The mapper's selected fields by name, scalar ones first, each with whether it is a vector: a
   * tabular mapper's are its data columns (scalars).
   */
  private static java.util.Map<String, Boolean> fields(DataMapper mapper) {
    java.util.Map<String, Boolean> fields = new java.util.LinkedHashMap<>();
    if (mapper instanceof TabularDataMapper) {
      for (String column : ((TabularDataMapper) mapper).getDataColumns()) {
        fields.put(column, false);
      }
      return fields;
    }
    for (FieldFunction f : mapper.getScalarFieldFunctions()) {
      fields.put(f.getFunctionName(), false);
    }
    for (FieldFunction f : mapper.getVectorFieldFunctions()) {
      fields.put(f.getFunctionName(), true);
    }
    return fields;
  }

  /** Mapped name -> whether its source field is a vector, over all target specifications of the mapper. */
  private static java.util.Map<String, Boolean> mappedNames(DataMapper mapper) {
    java.util.Map<String, Boolean> names = new java.util.LinkedHashMap<>();
    java.util.Map<String, Boolean> fields = fields(mapper);
    for (MapperTargetSpecification spec : mapper.getTargetSpecificationManager().getObjects()) {
      NeoProperty row = spec.getMappedNameMap();
      for (java.util.Map.Entry<String, Boolean> f : fields.entrySet()) {
        if (row.getString(f.getKey()) != null) {
          names.put(row.getString(f.getKey()), f.getValue());
        }
      }
    }
    return names;
  }

  /** What the mapper maps from: its table and coordinate columns, or its source parts; null when it has none. */
  private static String source(DataMapper mapper) {
    if (mapper instanceof TabularDataMapper) {
      TabularDataMapper tabular = (TabularDataMapper) mapper;
      return tabular.getTable() == null ? null : tabular.getTable().getPresentationName() + " columns "
          + java.util.Arrays.asList(tabular.getXColumn(), tabular.getYColumn(), tabular.getZColumn());
    }
    return mapper.getSourceObjects().isEmpty() ? null : partNames(mapper.getSourceParts());
  }

  private static String partNames(PartGroup group) {
    Vector<String> names = new Vector<>();
    for (star.base.neo.NamedObject p : group.getObjects()) {
      names.add(p.getPresentationName());
    }
    return names.toString();
  }

  private void mapData(DataMapper mapper) {
    Simulation sim = simulation();
    java.util.Map<String, Boolean> fields = fields(mapper);
    String from = source(mapper);
    boolean tabular = mapper instanceof TabularDataMapper;
    if (from == null || fields.isEmpty()) {
      sim.println(mapper.getPresentationName() + ": nothing mapped: " + (from != null ? (tabular ? "no data columns selected"
          : "no fields selected") : tabular ? "no source table" : "no source parts"));
      return;
    }
    String legacy = mapper instanceof VolumeDataMapper && mapper.getDataMapperManager().getUseLegacyVolumeMapper()
        ? " with the legacy volume mapper" : "";
    int count = 0;
    for (MapperTargetSpecification spec : mapper.getTargetSpecificationManager().getObjects()) {
      PartGroup targets = (PartGroup) spec.getClientServerObject("Targets");
      String where = spec.getPresentationName() + (targets == null ? "" : " " + partNames(targets));
      NeoProperty row = spec.getMappedNameMap();
      for (String field : fields.keySet()) {
        String name = row.getString(field);
        mappedValues.computeIfAbsent(name, n -> new java.util.LinkedHashMap<>()).put(spec, where);
        count++;
        if (mapper.getVerbosity()) {
          sim.println(mapper.getPresentationName() + ": mapped " + field + " from " + from + " to " + name + " on " + where
              + " by " + spec.getDataMappingMethodString() + legacy);
        }
      }
    }
    if (!mapper.getVerbosity()) {
      sim.println(mapper.getPresentationName() + ": mapped " + count + " field(s) onto "
          + mapper.getTargetSpecificationManager().getObjects().size() + " target specification(s)");
    }
    mapper.updateMapper(new NeoProperty());
  }

  /** Where each mapped field holds values, by mapped name and target specification. */
  private final java.util.Map<String, java.util.Map<MapperTargetSpecification, String>> mappedValues = new java.util.LinkedHashMap<>();

  /** The targets a mapped field holds values on, each as its specification and parts, or null when it holds none. */
  public java.util.List<String> getMappedValues(String mappedName) {
    return mappedValues.containsKey(mappedName) ? new Vector<>(mappedValues.get(mappedName).values()) : null;
  }

  private void registerMappedFields(DataMapper mapper) {
    FieldFunctionManager functions = simulation().getFieldFunctionManager();
    for (java.util.Map.Entry<String, Boolean> e : mappedNames(mapper).entrySet()) {
      if (!functions.hasFunction(e.getKey())) {
        functions.createFieldFunction(FieldFunction.class, e.getKey(), e.getValue());
      }
    }
  }

  private void clearMappedFields(DataMapperManager manager) {
    for (DataMapper mapper : manager.getMappers()) {
      for (String name : mappedNames(mapper).keySet()) {
        if (mappedValues.remove(name) != null) {
          simulation().println(mapper.getPresentationName() + ": cleared " + name);
        }
      }
    }
  }

  private void executeAll(DataMapper mapper) {
    mapData(mapper);
    registerMappedFields(mapper);
    java.util.List<PostMapOperation> ops = new Vector<>(mapper.getPostMapOperationManager().getObjects());
    ops.sort(java.util.Comparator.comparingInt(PostMapOperation::getIndex));
    for (PostMapOperation op : ops) {
      Vector<String> names = new Vector<>();
      for (PostMapOperationOnFieldFunction entry : op.getPostMapOperationOnFieldFunctionManager().getObjects()) {
        for (Object ff : entry.getObjectVector(entry instanceof PostMapOperationOnScalarField ? "ScalarFieldFunctions" : "VectorFieldFunctions")) {
          names.add(((FieldFunction) ff).getFunctionName());
        }
      }
      simulation().println(mapper.getPresentationName() + ": " + op.getIndex() + " " + op.getPresentationName() + " on "
          + partNames((PartGroup) op.getClientServerObject("Targets")) + " fields " + names);
    }
  }

  private Simulation simulation() {
    return (Simulation) registry.getRoot();
  }

  /**
   * Builds an object of the given class with its whole layout as a member of the manager, named
   * uniquely from baseName, and notifies the manager.
   */
  public <T extends ClientServerObject> T create(Class<T> type, ClientServerObjectManager<?> manager, String baseName) {
    ClientServerObjectKey key = registry.newKey(type, type.getName(), manager.getKey());
    key.setName(manager.uniqueName(baseName));
    layout(key);
    manager.addObjectSilently(key.getObject());
    key.instantiateSubtree();
    wire(key.getObject());
    manager.getChangedObservable().notifyObservers();
    return type.cast(key.getObject());
  }

  /** Builds an object of the given class with its whole layout under tag of parent. */
  public <T extends ClientServerObject> T createChild(Class<T> type, ClientServerObject parent, String tag) {
    ClientServerObjectKey key = child(parent.getKey(), tag, type);
    key.instantiateSubtree();
    wire(key.getObject());
    return type.cast(key.getObject());
  }

  /** Calls the module back where the host would after a change of a new object. */
  private void wire(ClientServerObject o) {
    if (o instanceof DataMapper) {
      DataMapper mapper = (DataMapper) o;
      observe(mapper, (source, message) -> {
        if ("SourceStencil".equals(message)) {
          for (MapperTargetSpecification spec : mapper.getTargetSpecificationManager().getObjects()) {
            spec.updateTarget(new NeoProperty());
          }
        } else if ("".equals(message)) {
          takeUserNames(mapper);
        }
        if (java.util.List.of("", "ScalarFieldFunctions", "VectorFieldFunctions", "DataColumns").contains(message)) {
          updateNames(mapper);
        }
      }, true);
      MapperTargetSpecificationManager specs = mapper.getTargetSpecificationManager();
      observe(specs, (source, message) -> {
        for (MapperTargetSpecification spec : specs.getObjects()) {
          wire(spec);
        }
        updateNames(mapper);
        fillSampledBoundaries(mapper);
      }, false);
      observe(mapper.getSourceParts(), (source, message) -> fillSampledBoundaries(mapper), false);
      wire(mapper.getDefaultTargetSpecification());
      updateNames(mapper);
    } else if (o instanceof MapperTargetSpecification && wired.add(o)) {
      MapperTargetSpecification spec = (MapperTargetSpecification) o;
      observe(spec, (source, message) -> {
        if ("PresentationName".equals(message) && spec.isConnected()) {
          updateNames(spec.getDataMapper());
        } else if (spec instanceof TableTargetSpecification && java.util.List.of("DataSetsKeys", "XColumn", "YColumn", "ZColumn").contains(message)) {
          ((TableTargetSpecification) spec).TableTargetSpecificationChanged(new NeoProperty());
        }
      }, true);
    } else if (o instanceof SolutionInterpolationModel) {
      SolutionInterpolationModel model = (SolutionInterpolationModel) o;
      observe(model.getConservationCorrectionOption(), (source, message) -> model.conservationCorrectionChanged(new NeoProperty()), false);
    }
  }

  /** A boundary-samples mapper's targets are the boundaries its chosen samples were collected on. */
  private static void fillSampledBoundaries(DataMapper mapper) {
    if (!(mapper instanceof BoundarySamplesDataMapper)) {
      return;
    }
    java.util.Set<Object> boundaries = new java.util.LinkedHashSet<>();
    for (star.base.neo.NamedObject samples : mapper.getSourceObjects()) {
      boundaries.addAll(samples.getObjectVector("Boundaries"));
    }
    for (MapperTargetSpecification spec : mapper.getTargetSpecificationManager().getObjects()) {
      ((PartGroup) spec.getClientServerObject("Targets")).replaceObjects((java.util.Collection) boundaries);
    }
  }

  private final java.util.Set<ClientServerObject> wired = new java.util.HashSet<>();

  private static void observe(ClientServerObject o, java.util.function.BiConsumer<NeoSubject, Object> callback, boolean properties) {
    (properties ? o.getPropertyChangeObservable() : o.getChangedObservable()).addObserver(new NeoObserver() {
      @Override
      public void update(NeoSubject source, Object message) {
        callback.accept(source, message);
      }
    });
  }

  /** The names the user set on the mapper become each target specification's own names. */
  private static void takeUserNames(DataMapper mapper) {
    NeoProperty user = mapper.getMappedFieldNames();
    for (MapperTargetSpecification spec : mapper.getTargetSpecificationManager().getObjects()) {
      if (user.getNeoProperty(spec.getPresentationName()) != null) {
        spec.getKey().put("SourceToTargetNameMap", user.getNeoProperty(spec.getPresentationName()));
      }
    }
  }

  /**
   * Rebuilds the mapped-name rows: for each target specification one row per selected field,
   * function name -> "Mapped" + function name by default, or the name the user set.
   */
  private static void updateNames(DataMapper mapper) {
    NeoProperty all = new NeoProperty();
    NeoProperty allDefaults = new NeoProperty();
    java.util.Set<String> fields = fields(mapper).keySet();
    for (MapperTargetSpecification spec : mapper.getTargetSpecificationManager().getObjects()) {
      NeoProperty user = spec.getMappedNameMap();
      NeoProperty row = new NeoProperty();
      NeoProperty defaults = new NeoProperty();
      for (String name : fields) {
        defaults.put(name, "Mapped" + name);
        row.put(name, user.getString(name) != null ? user.getString(name) : "Mapped" + name);
      }
      spec.getKey().put("SourceToTargetNameMap", row);
      spec.getKey().put("SourceToTargetDefaultNameMap", defaults);
      all.put(spec.getPresentationName(), row);
      allDefaults.put(spec.getPresentationName(), defaults);
    }
    mapper.getKey().put("SourceToTargetNameMap", all);
    mapper.getKey().put("SourceToTargetDefaultNameMap", allDefaults);
  }

  private ClientServerObjectKey child(ClientServerObjectKey parent, String tag, Class<? extends ClientServerObject> type) {
    ClientServerObjectKey key = registry.newKey(type, type.getName(), parent);
    key.setName(tag.replaceAll("([a-z])([A-Z])", "$1 $2"));
    parent.put(tag, key);
    layout(key);
    return key;
  }

  private ClientServerObjectKey member(ClientServerObjectKey manager, Class<? extends ClientServerObject> type) {
    ClientServerObjectKey key = registry.newKey(type, type.getName(), manager);
    key.setName(type.getSimpleName().replaceAll("([a-z])([A-Z])", "$1 $2"));
    manager.addMember(key);
    layout(key);
    return key;
  }

  private static DoubleVector vector(double... values) {
    return new DoubleVector(values);
  }

  /** Every child and start value the module reads of an object of the key's class. */
  private void layout(ClientServerObjectKey k) {
    Class<?> t = classOf(k);
    if (DataMapper.class.isAssignableFrom(t)) {
      layoutMapper(k, t);
    } else if (MapperTargetSpecification.class.isAssignableFrom(t)) {
      layoutTarget(k, t);
    } else if (PostMapOperation.class.isAssignableFrom(t)) {
      layoutOperation(k, t);
    } else if (PostMapOperationOnFieldFunction.class.isAssignableFrom(t)) {
      child(k, "MinMaxBounds", MinMaxBounds.class);
      child(k, "MinMaxVectorBounds", MinMaxVectorBounds.class);
      k.put(t == PostMapOperationOnScalarField.class ? "ScalarFieldFunctions" : "VectorFieldFunctions", new Vector<>());
    } else if (t == MinMaxBounds.class) {
      k.put("LowerBound", 0.0);
      k.put("UpperBound", 1.0);
    } else if (t == MinMaxVectorBounds.class) {
      for (String c : new String[] {"I", "J", "K"}) {
        k.put(c + "ComponentClippingArray", vector(0, 1));
      }
    } else if (t == RampOperationTimeMode.class) {
      child(k, "TimeRampingArray", ArrayPhysicalQuantity.class).put("Value", vector(0, 1));
    } else if (t == RampOperationIterationMode.class) {
      k.put("IterationRampingArray", new IntVector(new int[] {0, 100}));
    } else if (MappingConstraint.class.isAssignableFrom(t)) {
      k.put("Enabled", false);
      if (t == ProximityConstraint.class) {
        k.put("IsAbsolute", false);
        k.put("ProximityTolerance", 0.1);
        child(k, "AbsoluteTolerance", ScalarPhysicalQuantity.class).put("Value", 0.0);
      } else if (t == NormalDirectionConstraint.class) {
        k.put("NormalcyTolerance", 45.0);
      } else if (t == BoundingBoxConstraint.class) {
        k.put("BoundingBoxTolerance", 0.1);
      }
    } else if (t == MapperSimpleTransform.class) {
      k.put("RotationAngle", 0.0);
      k.put("RotationOrigin", vector(0, 0, 0));
      k.put("RotationAxis", vector(0, 0, 1));
      k.put("Translation", vector(0, 0, 0));
      k.put("Scale", vector(1, 1, 1));
    } else if (t == HelicalProjectionTransform.class) {
      child(k, "HelixPitch", ScalarPhysicalQuantity.class).put("Value", 1.0);
      k.put("Axis", vector(0, 0, 1));
      k.put("Origin", vector(0, 0, 0));
    } else if (AlternateValueSpecification.class.isAssignableFrom(t)) {
      k.put("ScalarAlternateValues", new DoubleVector());
      k.put("VectorAlternateValues", new DoubleVector());
      if (t == AlternateValueSpecificationWithEstimate.class) {
        child(k, "EstimateAlternateValues", EstimateAlternateValuesOption.class);
        child(k, "MaxPatchFaceCount", MaxPatchFaceCount.class).put("FaceCount", 10);
        child(child(k, "MaxPatchArea", MaxPatchArea.class), "PatchArea", ScalarPhysicalQuantity.class).put("Value", 0.0);
      }
    } else if (t == HTCExportOptions.class) {
      k.put("UseLocalRefTemp", true);
      k.put("UseBulkTemperature", false);
      k.put("SolveRadiation", false);
      k.put("UseYPlus", false);
      k.put("AltTRef", 300.0);
      child(k, "BulkTemperature", ScalarPhysicalQuantity.class).put("Value", 300.0);
      child(k, "YPlus", ScalarPhysicalQuantity.class).put("Value", 30.0);
    } else if (t == ComputeNodalForcesOption.class) {
      k.put("IsEnabled", false);
    } else if (t == DataMapperManager.class) {
      k.put("UseLegacyVolumeMapper", false);
    } else if (t == MapDataAutomationBlock.class) {
      child(k, "DataMapperGroup", DataMapperGroup.class);
    } else if (SolutionInterpolationModelBase.class.isAssignableFrom(t) || t == SolutionInterpolationModel.class) {
      k.put("PerPartMapping", false);
      child(k, "SolutionInterpolationMethod", SolutionInterpolationMethod.class).put("Selected", 1);
      if (t == ConservativeInterpolationModel.class) {
        k.put("PerPartConservation", false);
      } else if (t == SolutionInterpolationModel.class) {
        k.put("LegacyMatchingCellMethod", false);
        k.put("IsLegacyOptionEditable", true);
        k.put("ConservationApplicable", true);
        child(k, "ConservationCorrectionOption", ConservationCorrectionOption.class);
        child(k, "ConservativeMappingModel", ConservativeMappingModel.class).put("PerPartConservation", false);
      }
    }
    if (k.get("Selected") == null && EnumeratedOption.class.isAssignableFrom(t)) {
      k.put("Selected", 0);
    }
  }

  private static Class<?> classOf(ClientServerObjectKey k) {
    try {
      return Class.forName(k.getServerClassName());
    } catch (ClassNotFoundException e) {
      return Object.class;
    }
  }

  private void layoutMapper(ClientServerObjectKey k, Class<?> t) {
    k.put("UpdateAvailableFields", true);
    k.put("Verbosity", false);
    k.put("UseOriginalMesh", false);
    k.put("ScalarFieldFunctions", new Vector<>());
    k.put("VectorFieldFunctions", new Vector<>());
    k.put("SourceToTargetNameMap", new NeoProperty());
    k.put("SourceToTargetDefaultNameMap", new NeoProperty());
    int stencil = t == SurfaceDataMapper.class ? 1 : t == BeamDataMapper.class ? 0 : t == TabularDataMapper.class ? 3 : 2;
    k.put("SourceStencil", stencil);
    Simulation sim = (Simulation) registry.getRoot();
    if (t == TabularDataMapper.class) {
      k.put("DataColumns", new StringVector());
    } else {
      k.put("Representation", sim.getRepresentationManager().getDefaultFvRepresentation().getKey());
    }
    child(k, "Sources", PartGroup.class);
    ClientServerObjectKey specs = child(k, "MapperTargetSpecificationManager", MapperTargetSpecificationManager.class);
    Class<? extends MapperTargetSpecification> defaultType = t == VolumeDataMapper.class ? VolumeTargetSpecification.class
        : t == ParcelDataMapper.class ? ParcelDataMapperTargetSpecification.class
        : t == BoundarySamplesDataMapper.class ? BoundarySamplesTargetSpecification.class
        : SurfaceTargetSpecification.class;
    ClientServerObjectKey spec = member(specs, defaultType);
    spec.setName(VolumeTargetSpecification.class.isAssignableFrom(defaultType) ? "Volume" : "Surface");
    k.put("DefaultTargetSpecification", spec);
    child(k, "PostMapOperationManager", PostMapOperationManager.class);
    child(k, "StarUpdate", StarUpdate.class);
  }

  private void layoutTarget(ClientServerObjectKey k, Class<?> t) {
    boolean statistical = t == ParcelDataMapperTargetSpecification.class || t == BoundarySamplesTargetSpecification.class;
    boolean surface = SurfaceTargetSpecification.class.isAssignableFrom(t);
    k.put("DataMappingMethod", statistical ? 10 : 1);
    k.put("TransformType", 0);
    k.put("MappedValueLimiter", 0);
    k.put("TargetStencil", t == TableTargetSpecification.class ? 3 : surface ? 1 : t == BeamTargetSpecification.class ? 0 : 2);
    k.put("SourceToTargetNameMap", new NeoProperty());
    k.put("SourceToTargetDefaultNameMap", new NeoProperty());
    if (t != TableTargetSpecification.class) {
      child(k, "Targets", PartGroup.class);
      k.put("UseOriginalMesh", false);
    }
    ClientServerObjectKey constraints = child(k, "MappingConstraintManager", MappingConstraintManager.class);
    for (Class<? extends ClientServerObject> c : java.util.List.of(ProximityConstraint.class, NormalDirectionConstraint.class,
        BoundingBoxConstraint.class, DirectionalConstraint.class)) {
      member(constraints, c);
    }
    ClientServerObjectKey transforms = child(k, "MapperTransformManager", MapperTransformManager.class);
    for (Class<? extends ClientServerObject> c : java.util.List.of(MapperIdentityTransform.class, MapperSimpleTransform.class,
        NormalProjectionTransform.class, HelicalProjectionTransform.class, MapperIdealizationTransform.class)) {
      member(transforms, c);
    }
    child(k, "AlternateValuesSpecification", surface ? AlternateValueSpecificationWithEstimate.class : AlternateValueSpecification.class);
    if (surface) {
      k.put("AverageSearchSize", 1000);
      k.put("HasHTCExportOptions", false);
      k.put("HasComputeNodalForcesOptions", false);
      child(k, "HTCExportOptions", HTCExportOptions.class);
      child(k, "ComputeNodalForcesOptions", ComputeNodalForcesOption.class);
    }
    if (VolumeTargetSpecification.class.isAssignableFrom(t)) {
      ClientServerObjectKey mapper = k.getParentKey().getParentKey();
      k.put("BoundaryMapOption", mapper != null && classOf(mapper) == VolumeDataMapper.class ? 0 : 2);
    }
  }

  private void layoutOperation(ClientServerObjectKey k, Class<?> t) {
    int index = 0;
    for (Object o : ((ClientServerObjectManager<?>) k.getParentKey().getObject()).getObjects()) {
      index = Math.max(index, ((ClientServerObject) o).getInt("Index"));
    }
    k.put("Index", index + 1);
    child(k, "Targets", PartGroup.class);
    child(k, "PostMapOperationOnFieldFunctionManager", PostMapOperationOnFieldFunctionManager.class);
    if (t == ClippingOperation.class) {
      child(k, "MinMaxBounds", MinMaxBounds.class);
      child(k, "MinMaxVectorBounds", MinMaxVectorBounds.class);
    } else if (t == RampingOperation.class) {
      ClientServerObjectKey mode = child(k, "RampOperationModeOption", RampOperationModeOption.class);
      ClientServerObjectKey time = child(k, "RampOperationTimeMode", RampOperationTimeMode.class);
      ClientServerObjectKey iteration = child(k, "RampOperationIterationMode", RampOperationIterationMode.class);
      mode.put("RampOperatinoTimeMode", time);
      mode.put("RampOperatinoIterationMode", iteration);
    } else if (t == AreaIntegrationOperation.class) {
      child(k, "AreaIntegrationOperationModeOption", AreaIntegrationOperationModeOption.class);
    }
  }
}
