package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoClassArgument;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.common.SimulationObjectManager;
import star.common.ToolsManager;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * DataMapper manager object to add mappers to a simulation
 */
@StarBean(display = "Data Mappers", hint = "Data Mapper Manager")
public class DataMapperManager extends SimulationObjectManager<DataMapper> implements ToolsManager {

  public DataMapperManager(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Key of the server-side property that holds the legacy volume mapper flag.
   */
  private static final String LEGACY_TAG = "UseLegacyVolumeMapper";

  /**
   * Gets the legacy volume mapper setting
   * @return true if Legacy Volume Mapper is enabled by user, otherwise false.
   */
  @StarBeanProperty(expert = true, display = "Use Legacy Volume Mapper", hint = "Use legacy volume mapper", hidden = true)
  public boolean getUseLegacyVolumeMapper() {
    return getBoolean(LEGACY_TAG);
  }

  /**
   * Sets the legacy volume mapper setting
   * @param b Using legacy volume mapper, otherwise new 
   */
  public void setUseLegacyVolumeMapper(boolean b) {
    set(LEGACY_TAG, b);
  }

  /**
   * No longer has any effect; prints a notice that conservative interpolation
   * is enabled through the Conservative Solution Interpolation Model instead.
   * 
   * @param val ignored
   * @deprecated Use the Conservative Solution Interpolation Model in the Physics Continuum.
   */
  @Deprecated
  public void setEnableConservativeMapping(boolean val) {
    // Only prints a notice. No setting is stored or changed.
    getSimulation().println(
            "DataMapperManager::setEnableConservativeMapping API has been deprecated. Please enable Conservative Solution Interpolation Model in the appropriate Physics Continuum.");
  }
  /**
   * Remove a mapper from the manager
   * @param aMapper Mapper to remove
   */
  public void deleteMapper(DataMapper aMapper) {
    // Journaled before removal. Unlike deleteMappers, there is no has() check here.
    NeoJournableArgument[] jArgs = new NeoJournableArgument[1];
    jArgs[0] = aMapper;
    methodToJournal("deleteMapper", jArgs);
    Vector<DataMapper> toRemove = new Vector<DataMapper>();
    toRemove.add(aMapper);
    removeObjects(toRemove);
  }

  @Override
  public boolean deleteChildren(Collection<? extends DataMapper> objects) {
    // Always reports true. Mappers not held by this manager are skipped without error.
    deleteMappers(new Vector<DataMapper>(objects));
    return true;
  }

  /**
   * Removes data mapper(s) from the data mapper manager
   * @param mappers
   */
  public void deleteMappers(Collection<DataMapper> mappers) {
    Vector<DataMapper> toRemove = new Vector<DataMapper>();
    for (DataMapper obj : mappers) {
      // Objects not held by this manager are skipped. If none match, removeObjects is never
      // called.
      if (has(obj)) {
        toRemove.add(obj);
      }
    }
    if (!toRemove.isEmpty()) {
      removeObjects(toRemove);
    }
  }

  /**
   * Clears solution field functions of all mapped targets
   */
  public void clearMappedFields() {
    methodToJournal("clearMappedFields");
    NeoProperty args = new NeoProperty();
    args.put("DataMapperManager", this);
    execute("ClearMappedFields", args);
  }

  /**
   * Used to send command to server to creation of mapped fields in a StarUpdate.
   */
  public void preRegisterMappedFields() {
    methodToJournal("preRegisterMappedFields");
    NeoProperty args = new NeoProperty();
    args.put("DataMapperManager", this);
    execute("PreRegisterMappedFields", args);
  }

  //@return DataMappers of type of the Class  
  public Collection<DataMapper> getMappersFilteredBy(Class[] classes) {
    Vector<DataMapper> filterTo = new Vector<DataMapper>();
    // Loops over classes first, so a mapper that matches several classes is added once per match.
    // Example: {SurfaceDataMapper, DataMapper} lists every surface mapper twice.
    for (int i = 0; i < classes.length; i++) {
      Class aClass = classes[i];
      for (DataMapper candidate : getObjects()) {
        if (aClass.isInstance(candidate))
          filterTo.add(candidate);
      }
    }
    return filterTo;
  }

  /**
   * Gets the mappers present in the simulation
   * @return a Vector of mappers
   */
  public Collection<DataMapper> getMappers() {
    return getObjects();
  }

  /**
   * Created a mapper of a particular type using the server factory
   * @param type type of mapper to create
   * @param name mapper's name
   * @return The created mapper
   */
  public <T extends DataMapper> T createMapper(Class<T> type, String name) {
    NeoProperty args = new NeoProperty();
    args.put("Type", type.getName());
    args.put("Name", name);
    args.put("Simulation", getSimulation());
    // The server creates the mapper. It is journaled only after it exists, so the journal entry
    // can refer to it.
    NeoProperty response = execute("CreateDataMapper", args);
    // Unchecked cast. The server is assumed to return an instance of the requested type.
    T created = (T)response.getObject("DataMapper", getObjectRegistry());
    NeoJournableArgument[] jArgs = new NeoJournableArgument[2];
    jArgs[0] = new NeoClassArgument(type);
    jArgs[1] = new NeoStringArg(name);
    methodToJournal("createMapper", jArgs, created, type);
    return created;
  }

  /**
   * Creates a new SurfaceDataMapper. A SurfaceDataMapper maps from one or multiple FvRep and Surface Rep
   * into a Surface Representation.
   *
   * @param name The name of the new SurfaceDataMapper
   *
   * @return The new SurfaceDataMapper
   */
  public SurfaceDataMapper createSurfaceMapper(String name) {
    NeoProperty args = new NeoProperty();
    args.put("Name", name);
    args.put("Type", SurfaceDataMapper.class.getName());
    args.put("Simulation", getSimulation());
    NeoProperty response = execute("CreateDataMapper", args);
    // The reply key is the type's simple name here, and the object is resolved through its key.
    // createMapper reads "DataMapper" instead.
    SurfaceDataMapper created = (SurfaceDataMapper)response.getObjectKey("SurfaceDataMapper", getObjectRegistry()).getObject();
    NeoJournableArgument[] jArgs = new NeoJournableArgument[1];
    jArgs[0] = new NeoStringArg(name);
    methodToJournal("createSurfaceMapper", jArgs, created, SurfaceDataMapper.class);
    return created;
  }

  /**
   * Creates a new VolumeDataMapper. A VolumeDataMapper maps from one or multiple FvReps and Surface Rep
   * into a FvRep.
   *
   * @param name The name of the new VolumeDataMapper
   *
   * @return The new VolumeDataMapper
   */
  public VolumeDataMapper createVolumeMapper(String name) {
    NeoProperty args = new NeoProperty();
    args.put("Name", name);
    args.put("Type", VolumeDataMapper.class.getName());
    args.put("Simulation", getSimulation());
    NeoProperty response = execute("CreateDataMapper", args);
    // Same pattern as createSurfaceMapper, with the reply under "VolumeDataMapper".
    VolumeDataMapper created = (VolumeDataMapper)response.getObjectKey("VolumeDataMapper", getObjectRegistry()).getObject();
    NeoJournableArgument[] jArgs = new NeoJournableArgument[1];
    jArgs[0] = new NeoStringArg(name);
    methodToJournal("createVolumeMapper", jArgs, created, VolumeDataMapper.class);
    return created;
  }

  public Class<? extends ClientServerObject> getManagedType() {
    return DataMapper.class;
  }
}
