/*
 * Adds field-function entries of three kinds, scalar, vector and vector magnitude, under a
 * post-map operation's manager. The kinds offered depend on the type of the manager's post-map
 * operation: clipping and ramping get all three, and any other operation gets only vector. Each
 * NewType creates its entry through the manager with its localized label as the name, then selects
 * the entry's node in a later event-thread task. Pasting takes a connected
 * PostMapOperationOnFieldFunction under PostMapOperationOnFieldFunctionNode's flavor and builds a
 * copy of the same kind with a copy name and the source's properties.
 */
package star.mapping.ui;

import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.openide.actions.PasteAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.mapping.ClippingOperation;
import star.mapping.PostMapOperationOnFieldFunction;
import star.mapping.PostMapOperationOnFieldFunctionManager;
import star.mapping.PostMapOperationOnScalarField;
import star.mapping.PostMapOperationOnVectorField;
import star.mapping.PostMapOperationOnVectorMagnitudeField;
import star.mapping.RampingOperation;
import star.vis.EdtUtils;

public class PostMapOperationOnFieldFunctionManagerNode extends ClientServerObjectManagerNode
{
    private PostMapOperationOnFieldFunctionManager _manager;

    public PostMapOperationOnFieldFunctionManagerNode(PostMapOperationOnFieldFunctionManager manager) throws IntrospectionException
    {
        super(manager);
        _manager = manager;
    }

    public SystemAction[] createActions()
    {
        // The null entry separates the add action from Paste in the context menu.
        return new SystemAction[] {
            SystemAction.get(AddPostMapOperationOnFieldFunctionAction.class),
            null,
            SystemAction.get(PasteAction.class)
        };
    }

    @StarField("Scalar")
    private static final String SCALAR = Localizer.getField("SCALAR");
    private class CreatePostMapOperationOnScalarField extends NewType
    {
        public String getName() {
            return SCALAR ;
        }

        public HelpCtx getHelpCtx() {
            // With the untranslated label the help ID is
            // "NewScalarPostMapOperationOnFieldFunction"; it changes when the label is translated.
            return new HelpCtx("New" + getName() + "PostMapOperationOnFieldFunction");
        }

        public void create() throws IOException {
            final PostMapOperationOnScalarField field = _manager.createPostMapOperationOnScalarField(SCALAR);
            // Selection runs later on the event dispatch thread, and the child node for the new
            // entry is looked up only then.
            EdtUtils.invokeLater(new Runnable() {
               public void run() {
                   getSimulationView().selectNode(getChildrenNodes().getNode(field));
               }
            });
        }
    }

    @StarField("Vector")
    private static final String VECTOR = Localizer.getField("VECTOR");
    private class CreatePostMapOperationOnVectorField extends NewType
    {
        public String getName() {
            return VECTOR ;
        }

        public HelpCtx getHelpCtx() {
            return new HelpCtx("New" + getName() + "PostMapOperationOnFieldFunction");
        }

        public void create() throws IOException {
            final PostMapOperationOnVectorField field = _manager.createPostMapOperationOnVectorField(VECTOR);
            EdtUtils.invokeLater(new Runnable() {
               public void run() {
                   getSimulationView().selectNode(getChildrenNodes().getNode(field));
               }
            });
        }
    }

    @StarField("Vector Magnitude")
    private static final String VECTOR_MAGNITUDE = Localizer.getField("VECTOR_MAGNITUDE");
    private class CreatePostMapOperationOnVectorMagnitudeField extends NewType
    {
        public String getName() {
            return VECTOR_MAGNITUDE ;
        }

        public HelpCtx getHelpCtx() {
            return new HelpCtx("New" + getName() + "PostMapOperationOnFieldFunction");
        }

        public void create() throws IOException {
            final PostMapOperationOnVectorMagnitudeField field = _manager.createPostMapOperationOnVectorMagnitudeField(VECTOR_MAGNITUDE);
            EdtUtils.invokeLater(new Runnable() {
               public void run() {
                   getSimulationView().selectNode(getChildrenNodes().getNode(field));
               }
            });
        }
    }

    public NewType[] getNewTypes()
    {
        Vector newTypes = new Vector();
        // Scalar is offered only under clipping or ramping; for a RotationCorrectionOperation both
        // checks fail, and the result holds only the Vector entry.
        if(_manager.getPostMapOperation() instanceof ClippingOperation ||
           _manager.getPostMapOperation() instanceof RampingOperation )
            newTypes.add(new CreatePostMapOperationOnScalarField());

        newTypes.add(new CreatePostMapOperationOnVectorField());

        // This repeats the scalar condition, so under clipping or ramping the order is Scalar,
        // Vector, Vector Magnitude.
        if(_manager.getPostMapOperation() instanceof ClippingOperation ||
           _manager.getPostMapOperation() instanceof RampingOperation )
            newTypes.add(new CreatePostMapOperationOnVectorMagnitudeField());

        NewType[] result = new NewType[newTypes.size()];
        return (NewType[])newTypes.toArray(result);
    }

    @StarField("Copy here")
    private static final String COPY_LABEL = Localizer.getField("COPY_LABEL");
    private class PostMapOperationOnFieldFunctionPasteType extends PasteType
    {
        /**
         * The source field function; paste reads its type and properties and makes no change to
         * it.
         */
        private PostMapOperationOnFieldFunction _data;
        public PostMapOperationOnFieldFunctionPasteType(PostMapOperationOnFieldFunction data)
        {
            _data = data;
        }

        public String getName()
        {
            return COPY_LABEL;
        }

        public Transferable paste() throws IOException {
            String name = _manager.formatDisplayNameForCopy(_data);
            boolean scalar = _data instanceof PostMapOperationOnScalarField;
            boolean vector = _data instanceof PostMapOperationOnVectorField;
            // Anything that is neither scalar nor vector becomes a vector magnitude entry; the
            // parent operation's type is not rechecked here, unlike in getNewTypes.
            final PostMapOperationOnFieldFunction newField = scalar  ? _manager.createPostMapOperationOnScalarField(name)
                                       : vector  ? _manager.createPostMapOperationOnVectorField(name)
                                       : _manager.createPostMapOperationOnVectorMagnitudeField(name);
            // The copy name is applied before the source's properties are copied in.
            newField.setPresentationName(name);
            newField.copyProperties(_data);
            EdtUtils.invokeLater(new Runnable() {
               public void run() {
                   getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(newField));
               }
            });
            // Returning null leaves the clipboard unchanged.
            return null;
        }
    }

    protected void createPasteTypes(Transferable t, List l)
    {
        super.createPasteTypes(t, l);
        try {
            if (t.isDataFlavorSupported(PostMapOperationOnFieldFunctionNode.POST_MAP_FLAVOR)) {
                PostMapOperationOnFieldFunction field = (PostMapOperationOnFieldFunction)t.getTransferData(PostMapOperationOnFieldFunctionNode.POST_MAP_FLAVOR);
                // Only a non-null, still-connected field function gets a paste option; if reading
                // the transfer data fails, the error is printed and only the base paste types
                // remain.
                if (field != null && field.isConnected())
                    l.add(new PostMapOperationOnFieldFunctionPasteType(field));
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
