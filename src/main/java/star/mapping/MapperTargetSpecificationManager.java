/*
 * Manages the target specifications belonging to one data mapper, which is this manager's parent.
 * Each create method sends a named server command carrying the data mapper and a base name,
 * resolves the returned object key to the concrete specification type and journals the call with
 * its result. Deletion skips the data mapper's default specification, detaches observers from each
 * specification it deletes, journals the call and removes the objects silently.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.locale.annotation.StarBean;

@StarBean( display = "Target Specifications", hint = "Specifications for mapper targets" )
public class MapperTargetSpecificationManager extends ClientServerObjectManager<MapperTargetSpecification>
{
    
    public MapperTargetSpecificationManager(ClientServerObjectKey id)
    {
        super(id);
    }

    public DataMapper getDataMapper()
    {
        // The parent must be the DataMapper; target specifications reach their data mapper through
        // this method.
        return (DataMapper) getParent();
    }
    
    @Override
    public boolean deleteChildren(Collection<? extends MapperTargetSpecification> s)
    {
        // Copies the collection into a Vector and reports true even when every entry was skipped,
        // for example when only the default specification was passed.
        deleteMapperTargetSpecifications(new Vector<MapperTargetSpecification>(s));
        return true;
    }

    /**
     * Delete obsolete objects
     * @param v
     */
    public void deleteMapperTargetSpecifications(Vector<MapperTargetSpecification> v)
    {
      // Collects only the specifications that may be deleted; the journal and the removal both use
      // this filtered list.
      Vector<MapperTargetSpecification> objs = new Vector<MapperTargetSpecification>();
      for ( MapperTargetSpecification spec : v)
      {
          // we don't allow the default target specification for the data mapper to be deleted
          if( spec.isADefaultTargetSpecification() )
              continue;
          // Observers are detached before removal so a removed specification no longer reacts to
          // changes.
          objs.add(spec);
          spec.deleteObservers();
      }
      // check for nothing to delete
      if( objs.isEmpty() )
        return;
      
      NeoJournableArgument[] jArgs = { new NeoJournalObjectVectorArg(objs) };
      // The journal records the filtered list, so replaying it never names the default
      // specification.
      methodToJournal("deleteMapperTargetSpecifications", jArgs);
      removeObjectsSilently(objs);
    }
    
    /**
     * Deletes a single mapper target specification
     * @param target
     */
    public void deleteMapperTargetSpecification(MapperTargetSpecification target)
    {
      // The default specification is ignored without a journal entry.
      if( target.isADefaultTargetSpecification() )
          return;

      // A specification not held by this manager is ignored, and nothing is journaled.
      if( this.has(target) )
      {
        // Journaled under the single-object method name, with the target itself as the argument.
        NeoJournableArgument[] jArgs = {target};
        methodToJournal("deleteMapperTargetSpecification", jArgs);
        Vector<MapperTargetSpecification> v = new Vector<MapperTargetSpecification>();
        v.add(target);
        target.deleteObservers();
        removeObjectsSilently(v);
      }
    }

    public SurfaceTargetSpecification createSurfaceTargetSpecification(String baseName)
    {
        NeoProperty args = new NeoProperty();
        args.put("DataMapper", getDataMapper());    // specify the data mapper for the new target spc
        args.put("baseName", baseName);             // user defined base for names of this target
        
        // The server creates the specification; the response holds its key under the name of the
        // concrete type.
        NeoProperty response = execute("CreateSurfaceTargetSpecification", args);

        // The key is resolved through the object registry, and the object is cast to the concrete
        // type.
        SurfaceTargetSpecification created = (SurfaceTargetSpecification) response.getObjectKey("SurfaceTargetSpecification", getObjectRegistry()).getObject();

        NeoJournableArgument[] argsArray = {new NeoStringArg(baseName)};
        // The created object is passed to the journal, so a replayed call can be bound to the same
        // result.
        methodToJournal("createSurfaceTargetSpecification", argsArray, created, SurfaceTargetSpecification.class);

        return created;
    }

    public BeamTargetSpecification createBeamTargetSpecification(String baseName)
    {
        NeoProperty args = new NeoProperty();
        args.put("DataMapper", getDataMapper());    // specify the data mapper for the new target spc
        args.put("baseName", baseName);             // user defined base for names of this target
        
        // Same create, resolve and journal steps as for surfaces, using the beam command and type.
        NeoProperty response = execute("CreateBeamTargetSpecification", args);

        BeamTargetSpecification created = (BeamTargetSpecification) response.getObjectKey("BeamTargetSpecification", getObjectRegistry()).getObject();

        NeoJournableArgument[] argsArray = {new NeoStringArg(baseName)};
        methodToJournal("createBeamTargetSpecification", argsArray, created, BeamTargetSpecification.class);

        return created;
    }

    public VolumeTargetSpecification createVolumeTargetSpecification(String baseName)
    {
        NeoProperty args = new NeoProperty();
        args.put("DataMapper", getDataMapper());    // specify the data mapper for the new target spc
        args.put("baseName", baseName);             // user defined base for names of this target
        
        // Same steps for volume targets.
        NeoProperty response = execute("CreateVolumeTargetSpecification", args);

        VolumeTargetSpecification created = (VolumeTargetSpecification) response.getObjectKey("VolumeTargetSpecification", getObjectRegistry()).getObject();

        NeoJournableArgument[] argsArray = {new NeoStringArg(baseName)};
        methodToJournal("createVolumeTargetSpecification", argsArray, created, VolumeTargetSpecification.class);

        return created;
    }
    
    public TableTargetSpecification createTableTargetSpecification(String baseName)
    {
        NeoProperty args = new NeoProperty();
        args.put("DataMapper", getDataMapper());    // specify the data mapper for the new target spc
        args.put("baseName", baseName);             // user defined base for names of this target
        
        // Same steps for table targets.
        NeoProperty response = execute("CreateTableTargetSpecification", args);

        TableTargetSpecification created = (TableTargetSpecification) response.getObjectKey("TableTargetSpecification", getObjectRegistry()).getObject();

        NeoJournableArgument[] argsArray = {new NeoStringArg(baseName)};
        methodToJournal("createTableTargetSpecification", argsArray, created, TableTargetSpecification.class);

        return created;
    }
    
    public ParcelDataMapperTargetSpecification createParcelDataMapperTargetSpecification( String baseName ) 
    {
        NeoProperty args = new NeoProperty();
        args.put("DataMapper", getDataMapper()); 
        args.put("baseName", baseName);           
        
        // Same steps for parcel targets.
        NeoProperty response = execute( "CreateParcelDataMapperTargetSpecification", args );
        
        ParcelDataMapperTargetSpecification obj = 
                (ParcelDataMapperTargetSpecification) response.getObjectKey("ParcelDataMapperTargetSpecification", getObjectRegistry()).getObject();
        
        NeoJournableArgument[] argsArray = { new NeoStringArg(baseName) };
        methodToJournal( "createParcelDataMapperTargetSpecification", argsArray, obj, ParcelDataMapperTargetSpecification.class );
        
        return obj;
    }
    
    public BoundarySamplesTargetSpecification createBoundarySamplesTargetSpecification( String baseName ) 
    {
        NeoProperty args = new NeoProperty();
        args.put("DataMapper", getDataMapper()); 
        args.put("baseName", baseName);           
        
        // Same steps for boundary sample targets.
        NeoProperty response = execute( "CreateBoundarySamplesTargetSpecification", args );
        
        BoundarySamplesTargetSpecification obj = 
                (BoundarySamplesTargetSpecification) response.getObjectKey("BoundarySamplesTargetSpecification", getObjectRegistry()).getObject();
        
        NeoJournableArgument[] argsArray = { new NeoStringArg(baseName) };
        methodToJournal( "createBoundarySamplesTargetSpecification", argsArray, obj, BoundarySamplesTargetSpecification.class );
        
        return obj;
    }
    
    @Override
    public Class<? extends ClientServerObject> getManagedType()
    {
        // The base specification type is reported, so every subtype created above is accepted as a
        // managed object.
        return MapperTargetSpecification.class;
    }


}
