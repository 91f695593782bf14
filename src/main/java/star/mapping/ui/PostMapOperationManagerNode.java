/*
 * Lets the user add post-map operations of four kinds under a manager node and paste copies of
 * existing operations. Each NewType asks the manager to create an operation named with its
 * localized label, then, in a later event-thread task, selects the child node for the new
 * operation. Pasting accepts a connected PostMapOperation carried under PostMapOperationNode's
 * flavor. It creates a new operation of the matching kind with a copy name from the manager,
 * copies the source's properties into it, and selects and expands it. The manager given to the
 * constructor creates every new operation and supplies every copy name.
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
import star.mapping.AreaIntegrationOperation;
import star.mapping.ClippingOperation;
import star.mapping.PostMapOperation;
import star.mapping.PostMapOperationManager;
import star.mapping.RampingOperation;
import star.mapping.RotationCorrectionOperation;
import star.vis.EdtUtils;

public class PostMapOperationManagerNode extends ClientServerObjectManagerNode
{
    private PostMapOperationManager _manager;

    public PostMapOperationManagerNode(PostMapOperationManager manager) throws IntrospectionException {
        super(manager);
        _manager = manager;
    }

    public SystemAction[] createActions()
    {
        // The null entry is a separator between the add action and Paste in the context menu.
        return new SystemAction[] {
            SystemAction.get(AddPostMapOperationAction.class), 
            null,
            SystemAction.get(PasteAction.class)
        };
    }

    @StarField("Ramping")
    private static final String RAMPING = Localizer.getField("RAMPING");
    private class CreateRampingOperation extends NewType
    {
        public String getName() {
            return RAMPING;
        }

        public HelpCtx getHelpCtx() {
            // The help ID is built from the localized name; with the untranslated label it is
            // "NewRampingPostMapOperation", so a translated label gives a different ID.
            return new HelpCtx("New" + getName() + "PostMapOperation");
        }

        public void create() throws IOException {
            final RampingOperation ramp = _manager.createRampingOperation(RAMPING);
            // Selection is deferred to the event dispatch thread, and the child node for ramp is
            // looked up only when the task runs.
            EdtUtils.invokeLater(new Runnable() {
               public void run() {
                   getSimulationView().selectNode(getChildrenNodes().getNode(ramp));
               }
            });
        }
    }

    @StarField("Clipping")
    private static final String CLIPPING = Localizer.getField("CLIPPING");
    private class CreateClippingOperation extends NewType
    {
        public String getName() {
            return CLIPPING;
        }

        public HelpCtx getHelpCtx() {
            return new HelpCtx("New" + getName() + "PostMapOperation");
        }

        public void create() throws IOException {
            final ClippingOperation clip = _manager.createClippingOperation(CLIPPING);
            EdtUtils.invokeLater(new Runnable() {
               public void run() {
                   getSimulationView().selectNode(getChildrenNodes().getNode(clip));
               }
            });
        }
    }

    @StarField("Rotation Correction")
    private static final String ROTATION_CORRECTION = Localizer.getField("ROTATION_CORRECTION");
    private class CreateRotationCorrectionOperation extends NewType
    {
        public String getName() {
            return ROTATION_CORRECTION;
        }

        public HelpCtx getHelpCtx() {
            return new HelpCtx("New" + getName() + "PostMapOperation");
        }

        public void create() throws IOException {
            final RotationCorrectionOperation rotcor = _manager.createRotationCorrectionOperation(ROTATION_CORRECTION);
            EdtUtils.invokeLater(new Runnable() {
               public void run() {
                   getSimulationView().selectNode(getChildrenNodes().getNode(rotcor));
               }
            });
        }
    }

    @StarField("Area Integration")
    private static final String AREA_INTEGRATION = Localizer.getField("AREA_INTEGRATION");
    private class CreateAreaIntegrationOperation extends NewType
    {
        public String getName() {
            return AREA_INTEGRATION;
        }

        public HelpCtx getHelpCtx() {
            return new HelpCtx("New" + getName() + "PostMapOperation");
        }

        public void create() throws IOException {
            final AreaIntegrationOperation areaInt = _manager.createAreaIntegrationOperation(AREA_INTEGRATION);
            EdtUtils.invokeLater(new Runnable() {
               public void run() {
                   getSimulationView().selectNode(getChildrenNodes().getNode(areaInt));
               }
            });
        }
    }

    public NewType[] getNewTypes()
    {
        // Entries are offered in the order they are added: Clipping, Ramping, Rotation Correction,
        // Area Integration.
        Vector newTypes = new Vector();
        newTypes.add(new CreateClippingOperation());
        newTypes.add(new CreateRampingOperation());
        newTypes.add(new CreateRotationCorrectionOperation());
        newTypes.add(new CreateAreaIntegrationOperation());
        NewType[] result = new NewType[newTypes.size()];
        return (NewType[])newTypes.toArray(result);
    }

    @StarField("Copy here")
    private static final String COPY_LABEL = Localizer.getField("COPY_LABEL");
    private class PostMapOperationPasteType extends PasteType
    {
        /**
         * The source operation; paste reads its type and properties but makes no change to it.
         */
        private PostMapOperation _data;
        public PostMapOperationPasteType(PostMapOperation data)
        {
            _data = data;
        }

        public String getName()
        {
            return COPY_LABEL;
        }

        public Transferable paste() throws IOException {
            // The manager builds the copy's name from the source operation.
            String name = _manager.formatDisplayNameForCopy(_data);
            boolean ramp = _data instanceof RampingOperation;
            boolean clip = _data instanceof ClippingOperation;
            boolean rotc = _data instanceof RotationCorrectionOperation;
            // The kind is chosen by instanceof checks in order, and anything that is not ramping,
            // clipping or rotation correction becomes an area integration operation; for a
            // ClippingOperation source, ramp is false and clip is true, so
            // createClippingOperation(name) is called.
            final PostMapOperation newOperation = ramp  ? _manager.createRampingOperation(name)
                                       : clip  ? _manager.createClippingOperation(name)
                                       : rotc  ? _manager.createRotationCorrectionOperation(name)
                                       : _manager.createAreaIntegrationOperation(name);
            // The copy name is applied first, and then the source's properties are copied into the
            // new operation.
            newOperation.setPresentationName(name);
            newOperation.copyProperties(_data);
            EdtUtils.invokeLater(new Runnable() {
               public void run() {
                   getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(newOperation));
               }
            });
            // Returning null leaves the clipboard contents unchanged after the paste.
            return null;
        }
    }

    protected void createPasteTypes(Transferable t, List l)
    {
        // The base paste types stay in the list; this method can only add one more.
        super.createPasteTypes(t, l);
        try {
            if (t.isDataFlavorSupported(PostMapOperationNode.POST_MAP_FLAVOR)) {
                PostMapOperation operation = (PostMapOperation)t.getTransferData(PostMapOperationNode.POST_MAP_FLAVOR);
                // A paste option is added only for a non-null operation that is still connected;
                // if reading the transfer data fails, the error is printed and the list keeps just
                // the base entries.
                if (operation != null && operation.isConnected())
                    l.add(new PostMapOperationPasteType(operation));
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

}
