/*
 * Manages the post-map operations that belong to a DataMapper, which is this manager's parent.
 * Each create method puts the parent mapper and a base name into a NeoProperty and runs the
 * matching Create command. It then resolves the returned object key through the object registry
 * and journals the call with the base name and the new object. Deletion goes through
 * deleteChildren or the two delete methods. Each of these journals the call first and then removes
 * the objects with removeObjectsSilently.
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

@StarBean(display = "Post Map Operations", hint = "Operations on mapped data")
public class PostMapOperationManager
  extends ClientServerObjectManager<PostMapOperation>
{

  public PostMapOperationManager(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * The parent is cast to DataMapper, so this manager must sit under a DataMapper or the cast
   * throws ClassCastException. Every create method sends this mapper as its "DataMapper" argument.
   */
  public DataMapper getDataMapper()
  {
    return (DataMapper) getParent();
  }

  @Override
  public boolean deleteChildren(Collection<? extends PostMapOperation> children)
  {
    // The collection is copied into a Vector because the batch delete takes one. True comes back
    // in every case, even for an empty collection, where nothing is journaled or removed.
    deletePostMapOperations(new Vector<>(children));
    return true;
  }

  public void deletePostMapOperations(Vector<PostMapOperation> operations)
  {
    // The loop builds a separate vector, so the journal argument and the removal use that copy,
    // not the caller's vector.
    Vector<PostMapOperation> objs = new Vector<>();
    for (PostMapOperation operation : operations) {
      objs.add(operation);
    }
    // An empty batch returns before methodToJournal, so a delete that does nothing leaves no
    // journal entry.
    if (objs.isEmpty())
      return;

    // remove the objects form the containers and notify their observers
    NeoJournableArgument[] jArgs = {new NeoJournalObjectVectorArg(objs)};
    // The batch is journaled under this method's own name, with the whole vector as one argument.
    methodToJournal("deletePostMapOperations", jArgs);
    // Unlike the single-object delete, this batch path removes the operations without calling
    // deleteObservers on each one.
    removeObjectsSilently(objs);
  }

  public void deletePostMapOperation(PostMapOperation operation)
  {
    // Only an operation held by this manager is journaled and removed; for any other operation the
    // call does nothing and writes no journal entry.
    if (has(operation)) {
      // The operation itself is the journal argument, where the batch delete wraps its objects in
      // a NeoJournalObjectVectorArg.
      NeoJournableArgument[] jArgs = {operation};
      methodToJournal("deletePostMapOperation", jArgs);
      Vector<PostMapOperation> list = new Vector<> ();
      list.add(operation);
      // Observers are detached before the operation is taken out of the container.
      operation.deleteObservers();
      removeObjectsSilently(list);
    }
  }

  /**
   * The four create methods share one flow. For example, createRampingOperation("Ramp") sends
   * {DataMapper: parent mapper, baseName: "Ramp"} with the CreateRampingOperation command and
   * reads the "RampingOperation" key from the response. That key is resolved to the new object,
   * and the call is journaled with "Ramp", the object and its class.
   */
  public RampingOperation createRampingOperation(String baseName)
  {
    NeoProperty args = new NeoProperty();
    args.put("DataMapper", getDataMapper());
    args.put("baseName", baseName);
    NeoProperty response = execute("CreateRampingOperation", args);
    // The response key name has to match the created type, because the resolved object is cast to
    // RampingOperation.
    RampingOperation created = (RampingOperation) response.getObjectKey("RampingOperation", getObjectRegistry()).getObject();
    NeoJournableArgument[] argsArray = { new NeoStringArg(baseName) };
    methodToJournal( "createRampingOperation", argsArray, created, RampingOperation.class );
    return created;
  }

  /**
   * Same flow as createRampingOperation, but with the CreateClippingOperation command and the
   * "ClippingOperation" response key.
   */
  public ClippingOperation createClippingOperation(String baseName)
  {
    NeoProperty args = new NeoProperty();
    args.put("DataMapper", getDataMapper());
    args.put("baseName", baseName);
    NeoProperty response = execute("CreateClippingOperation", args);
    ClippingOperation created = (ClippingOperation) response.getObjectKey("ClippingOperation", getObjectRegistry()).getObject();
    NeoJournableArgument[] argsArray = { new NeoStringArg(baseName) };
    methodToJournal( "createClippingOperation", argsArray, created, ClippingOperation.class );
    return created;
  }

  /**
   * Same flow, with the CreateRotationCorrectionOperation command and a response key of the same
   * name.
   */
  public RotationCorrectionOperation createRotationCorrectionOperation(String baseName)
  {
    NeoProperty args = new NeoProperty();
    args.put("DataMapper", getDataMapper());
    args.put("baseName", baseName);
    NeoProperty response = execute("CreateRotationCorrectionOperation", args);
    RotationCorrectionOperation created = (RotationCorrectionOperation) response.getObjectKey("RotationCorrectionOperation", getObjectRegistry()).getObject();
    NeoJournableArgument[] argsArray = { new NeoStringArg(baseName) };
    methodToJournal( "createRotationCorrectionOperation", argsArray, created, RotationCorrectionOperation.class );
    return created;
  }

  /**
   * Same flow, with the CreateAreaIntegrationOperation command and a response key of the same
   * name.
   */
  public AreaIntegrationOperation createAreaIntegrationOperation(String baseName)
  {
    NeoProperty args = new NeoProperty();
    args.put("DataMapper", getDataMapper());
    args.put("baseName", baseName);
    NeoProperty response = execute("CreateAreaIntegrationOperation", args);
    AreaIntegrationOperation created = (AreaIntegrationOperation) response.getObjectKey("AreaIntegrationOperation", getObjectRegistry()).getObject();
    NeoJournableArgument[] argsArray = { new NeoStringArg(baseName) };
    methodToJournal( "createAreaIntegrationOperation", argsArray, created, AreaIntegrationOperation.class );
    return created;
  }
  
  /**
   * Reports PostMapOperation as the child type held here, which matches the generic parameter of
   * the manager.
   */
  @SuppressWarnings("rawtypes")
  @Override
  public Class<? extends ClientServerObject> getManagedType()
  {
    return PostMapOperation.class;
  }

}
