/*
 * Manages the field-function selections attached to one PostMapOperation, its parent. The three
 * create methods send the parent operation and a base name with the matching Create command. They
 * then resolve the returned key through the object registry and journal the call with the base
 * name and the new object. Deletion either removes a whole collection through one journaled call,
 * or removes a single held child after detaching its observers.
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

@StarBean(display="Field Function", hint="Field function to be operated on")
public class PostMapOperationOnFieldFunctionManager
  extends ClientServerObjectManager<PostMapOperationOnFieldFunction>
{

  public PostMapOperationOnFieldFunctionManager(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * The parent has to be a PostMapOperation. The create methods send it as their
   * "PostMapOperation" argument.
   */
  public PostMapOperation getPostMapOperation()
  {
    return (PostMapOperation) getParent();
  }

  public DataMapper getDataMapper()
  {
    // Reaches the DataMapper one level further up, through the parent operation.
    return getPostMapOperation().getDataMapper();
  }

  @Override
  public boolean deleteChildren(
    java.util.Collection<? extends PostMapOperationOnFieldFunction> children)
  {
    // The children are copied into a Vector for the batch delete. True comes back even for an
    // empty collection, where nothing is journaled or removed.
    deletePostMapOperationOnFieldFunctions(new Vector<>(children));
    return true;
  }

  public void deletePostMapOperationOnFieldFunctions(
    Vector<PostMapOperationOnFieldFunction> operations)
  {
    // A fresh vector is built, so the journal and removal use this copy rather than the caller's
    // vector.
    Vector<PostMapOperationOnFieldFunction> objs = new Vector<>();
    for (PostMapOperationOnFieldFunction operation : operations) {
      objs.add(operation);
    }
    // The early return keeps empty batches out of the journal.
    if (objs.isEmpty())
      return;

    // remove the objects form the containers and notify their observers
    NeoJournableArgument[] jArgs = {new NeoJournalObjectVectorArg(objs)};
    // The batch is journaled under this method's own name, with the whole vector as one argument.
    methodToJournal("deletePostMapOperationOnFieldFunctions", jArgs);
    // This batch path removes children without calling deleteObservers, which the single delete
    // does call.
    removeObjectsSilently(objs);
  }

  public void deletePostMapOperationOnFieldFunction(
    PostMapOperationOnFieldFunction ff)
  {
    // A child not held by this manager is ignored, and no journal entry is written.
    if (has(ff)) {
      NeoJournableArgument[] jArgs = {ff};
      methodToJournal("deletePostMapOperationOnFieldFunction", jArgs);
      Vector<PostMapOperationOnFieldFunction> list = new Vector<> ();
      list.add(ff);
      // In the base class deleteObservers has an empty body, so this step has an effect only when
      // a subclass overrides it.
      ff.deleteObservers();
      removeObjectsSilently(list);
    }
  }
  
  /**
   * For example, createPostMapOperationOnScalarField("S") sends {PostMapOperation: parent,
   * baseName: "S"} and reads the "PostMapOperationOnScalarField" key from the response. It casts
   * the resolved object and journals "S" with the object and its class.
   */
  public PostMapOperationOnScalarField createPostMapOperationOnScalarField(String baseName)
  {
    NeoProperty args = new NeoProperty();
    args.put("PostMapOperation", getPostMapOperation());
    args.put("baseName", baseName);
    NeoProperty response = execute("CreatePostMapOperationOnScalarField", args);
    PostMapOperationOnScalarField created = (PostMapOperationOnScalarField) response.getObjectKey("PostMapOperationOnScalarField", getObjectRegistry()).getObject();
    NeoJournableArgument[] argsArray = { new NeoStringArg(baseName) };
    methodToJournal( "createPostMapOperationOnScalarField", argsArray, created, PostMapOperationOnScalarField.class );
    return created;
  }

  /**
   * Same flow as the scalar create, with the CreatePostMapOperationOnVectorField command and a
   * response key of the same name.
   */
  public PostMapOperationOnVectorField createPostMapOperationOnVectorField(String baseName)
  {
    NeoProperty args = new NeoProperty();
    args.put("PostMapOperation", getPostMapOperation());
    args.put("baseName", baseName);
    NeoProperty response = execute("CreatePostMapOperationOnVectorField", args);
    PostMapOperationOnVectorField created = (PostMapOperationOnVectorField) response.getObjectKey("PostMapOperationOnVectorField", getObjectRegistry()).getObject();
    NeoJournableArgument[] argsArray = { new NeoStringArg(baseName) };
    methodToJournal( "createPostMapOperationOnVectorField", argsArray, created, PostMapOperationOnVectorField.class );
    return created;
  }

  /**
   * Same flow, with the CreatePostMapOperationOnVectorMagnitudeField command and a response key of
   * the same name.
   */
  public PostMapOperationOnVectorMagnitudeField createPostMapOperationOnVectorMagnitudeField(String baseName)
  {
    NeoProperty args = new NeoProperty();
    args.put("PostMapOperation", getPostMapOperation());
    args.put("baseName", baseName);
    NeoProperty response = execute("CreatePostMapOperationOnVectorMagnitudeField", args);
    PostMapOperationOnVectorMagnitudeField created = (PostMapOperationOnVectorMagnitudeField) response.getObjectKey("PostMapOperationOnVectorMagnitudeField", getObjectRegistry()).getObject();
    NeoJournableArgument[] argsArray = { new NeoStringArg(baseName) };
    methodToJournal( "createPostMapOperationOnVectorMagnitudeField", argsArray, created, PostMapOperationOnVectorMagnitudeField.class );
    return created;
  }

  /**
   * Reports the abstract base type, so children of all three created subtypes count as managed
   * here.
   */
  @SuppressWarnings("rawtypes")
  @Override
  public Class<? extends ClientServerObject> getManagedType()
  {
    return PostMapOperationOnFieldFunction.class;
  }

}
