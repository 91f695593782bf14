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
    } else {
      throw new NeoException("Unknown command " + command);
    }
    return reply;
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
    if (key.getObject() instanceof DataMapper) {
      observe((DataMapper) key.getObject());
    }
    manager.getChangedObservable().notifyObservers();
    return type.cast(key.getObject());
  }

  /** Calls the module back where the host would after a change of the mapper. */
  private void observe(DataMapper mapper) {
    mapper.getPropertyChangeObservable().addObserver(new NeoObserver() {
      @Override
      public void update(NeoSubject source, Object message) {
        if ("SourceStencil".equals(message)) {
          for (MapperTargetSpecification spec : mapper.getTargetSpecificationManager().getObjects()) {
            spec.updateTarget(new NeoProperty());
          }
        }
      }
    });
  }

  /** Builds an object of the given class with its whole layout under tag of parent. */
  public <T extends ClientServerObject> T createChild(Class<T> type, ClientServerObject parent, String tag) {
    ClientServerObjectKey key = child(parent.getKey(), tag, type);
    key.instantiateSubtree();
    return type.cast(key.getObject());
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

  private static void quantity(ClientServerObjectKey parent, ObjectRegistry registry, String tag, double value) {
    ClientServerObjectKey q = registry.newKey(ScalarPhysicalQuantity.class, ScalarPhysicalQuantity.class.getName(), parent);
    q.put("Value", value);
    parent.put(tag, q);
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
      ClientServerObjectKey array = registry.newKey(ArrayPhysicalQuantity.class, ArrayPhysicalQuantity.class.getName(), k);
      array.put("Value", vector(0, 1));
      k.put("TimeRampingArray", array);
    } else if (t == RampOperationIterationMode.class) {
      k.put("IterationRampingArray", new IntVector(new int[] {0, 100}));
    } else if (MappingConstraint.class.isAssignableFrom(t)) {
      k.put("Enabled", false);
      if (t == ProximityConstraint.class) {
        k.put("IsAbsolute", false);
        k.put("ProximityTolerance", 0.1);
        quantity(k, registry, "AbsoluteTolerance", 0.0);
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
      quantity(k, registry, "HelixPitch", 1.0);
      k.put("Axis", vector(0, 0, 1));
      k.put("Origin", vector(0, 0, 0));
    } else if (AlternateValueSpecification.class.isAssignableFrom(t)) {
      k.put("ScalarAlternateValues", new DoubleVector());
      k.put("VectorAlternateValues", new DoubleVector());
      if (t == AlternateValueSpecificationWithEstimate.class) {
        child(k, "EstimateAlternateValues", EstimateAlternateValuesOption.class);
        child(k, "MaxPatchFaceCount", MaxPatchFaceCount.class).put("FaceCount", 10);
        quantity(child(k, "MaxPatchArea", MaxPatchArea.class), registry, "PatchArea", 0.0);
      }
    } else if (t == HTCExportOptions.class) {
      k.put("UseLocalRefTemp", true);
      k.put("UseBulkTemperature", false);
      k.put("SolveRadiation", false);
      k.put("UseYPlus", false);
      k.put("AltTRef", 300.0);
      quantity(k, registry, "BulkTemperature", 300.0);
      quantity(k, registry, "YPlus", 30.0);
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
