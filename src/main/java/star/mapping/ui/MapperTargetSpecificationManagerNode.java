/*
 * Tree node for a data mapper's target-specification manager, supplying its context actions, its
 * New menu and its paste handling. The New entries on offer depend on the owning mapper's class.
 * Each inner NewType creates a specification through the stored manager, then queues a task on the
 * event thread that selects the new child node. Pasting a connected target specification carried
 * in the mapper-target data flavor creates a specification of the same kind under a copy name and
 * copies the source's properties into it.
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
import star.mapping.BeamTargetSpecification;
import star.mapping.BoundarySamplesDataMapper;
import star.mapping.BoundarySamplesTargetSpecification;
import star.mapping.MapperTargetSpecification;
import star.mapping.MapperTargetSpecificationManager;
import star.mapping.ParcelDataMapper;
import star.mapping.ParcelDataMapperTargetSpecification;
import star.mapping.SurfaceDataMapper;
import star.mapping.SurfaceTargetSpecification;
import star.mapping.TableTargetSpecification;
import star.mapping.VolumeTargetSpecification;
import star.vis.EdtUtils;

public class MapperTargetSpecificationManagerNode extends ClientServerObjectManagerNode {
  /**
   * Kept so the inner NewType and PasteType classes can create specifications and query the owning
   * mapper.
   */
  private MapperTargetSpecificationManager _manager;

  public MapperTargetSpecificationManagerNode(MapperTargetSpecificationManager manager) throws IntrospectionException {
    super(manager);

    _manager = manager;
  }

  @Override
  public SystemAction[] createActions() {
    // The null entry places a separator between the Add action and Paste.
    return new SystemAction[] {
      SystemAction.get(AddMapperTargetSpecificationAction.class),
      null,
      SystemAction.get(PasteAction.class)      
    };
  }

  @StarField("Surface")
  private static final String SURFACE = Localizer.getField("SURFACE");

  private class CreateSurfaceTargetSpecification extends NewType {

    @Override
    public String getName() {
      return SURFACE;
    }

    @Override
    public HelpCtx getHelpCtx() {
      // The help ID is built from the localized name, e.g. NewSurfaceTargetSpecification when the
      // name is Surface.
      return new HelpCtx("New" + getName() + "TargetSpecification");
    }

    @Override
    public void create() throws IOException {
      // Boundary-samples mappers get a boundary-samples specification and every other mapper a
      // plain surface one; both are assignable to SurfaceTargetSpecification and both are named
      // with the localized Surface label.
      boolean isBoundarySamples = MapperTargetSpecificationManagerNode.this._manager.getDataMapper() instanceof BoundarySamplesDataMapper;
      final SurfaceTargetSpecification target = isBoundarySamples
          ? MapperTargetSpecificationManagerNode.this._manager.createBoundarySamplesTargetSpecification(SURFACE)
          : MapperTargetSpecificationManagerNode.this._manager.createSurfaceTargetSpecification(SURFACE);
      // The new target's child node is looked up and selected inside the queued task, not here.
      EdtUtils.invokeLater(new Runnable() {
        @Override public void run() {
          MapperTargetSpecificationManagerNode.this.getSimulationView().selectNode(
              MapperTargetSpecificationManagerNode.this.getChildrenNodes().getNode(target));
        }
      });
    }
  }
  
  @StarField("Beam")
  private static final String BEAM = Localizer.getField("BEAM");

  private class CreateBeamTargetSpecification extends NewType {

    @Override
    public String getName() {
      return BEAM;
    }

    @Override
    public HelpCtx getHelpCtx() {
      return new HelpCtx("New" + getName() + "TargetSpecification");
    }

    @Override
    public void create() throws IOException {
      // Named with the localized Beam label; only getNewTypes decides which mappers see this
      // entry.
      final BeamTargetSpecification target = 
    	  MapperTargetSpecificationManagerNode.this._manager.createBeamTargetSpecification(BEAM);
      EdtUtils.invokeLater(new Runnable() {
        @Override public void run() {
          MapperTargetSpecificationManagerNode.this.getSimulationView().selectNode(
              MapperTargetSpecificationManagerNode.this.getChildrenNodes().getNode(target));
        }
      });
    }
  }

  @StarField("Volume")
  private static final String VOLUME = Localizer.getField("VOLUME");

  private class CreateVolumeTargetSpecification extends NewType {

    @Override
    public String getName() {
      return VOLUME;
    }

    @Override
    public HelpCtx getHelpCtx() {
      return new HelpCtx("New" + getName() + "TargetSpecification");
    }

    @Override
    public void create() throws IOException {
      // Parcel mappers get a parcel specification and others a plain volume one; either is held as
      // a VolumeTargetSpecification.
      boolean isParcel = MapperTargetSpecificationManagerNode.this._manager.getDataMapper() instanceof ParcelDataMapper;
      final VolumeTargetSpecification target = isParcel
          ? MapperTargetSpecificationManagerNode.this._manager.createParcelDataMapperTargetSpecification(VOLUME)
          : MapperTargetSpecificationManagerNode.this._manager.createVolumeTargetSpecification(VOLUME);
      EdtUtils.invokeLater(new Runnable() {
        @Override public void run() {
          MapperTargetSpecificationManagerNode.this.getSimulationView().selectNode(
              MapperTargetSpecificationManagerNode.this.getChildrenNodes().getNode(target));
        }
      });
    }
  }

  @StarField("Table")
  private static final String TABLE = Localizer.getField("TABLE");

  private class CreateTableTargetSpecification extends NewType {

    @Override
    public String getName() {
      return TABLE;
    }

    @Override
    public HelpCtx getHelpCtx() {
      return new HelpCtx("New" + getName() + "TargetSpecification");
    }

    @Override
    public void create() throws IOException {
      // Named with the localized Table label, like the other kinds.
      final TableTargetSpecification target = MapperTargetSpecificationManagerNode.this._manager.createTableTargetSpecification(TABLE);
      EdtUtils.invokeLater(new Runnable() {
        @Override public void run() {
          MapperTargetSpecificationManagerNode.this.getSimulationView().selectNode(
              MapperTargetSpecificationManagerNode.this.getChildrenNodes().getNode(target));
        }
      });
    }
  }

  /**
   * Parcel mappers offer only Volume, and boundary-samples mappers offer only Surface. Other
   * mappers offer Surface, Volume and Table, plus Beam for surface mappers.
   */
  @Override
  public NewType[] getNewTypes() {
    Vector newTypes = new Vector();
    if (this._manager.getDataMapper() instanceof ParcelDataMapper) {
      newTypes.add(new CreateVolumeTargetSpecification());
    } else if (this._manager.getDataMapper() instanceof BoundarySamplesDataMapper) {
      newTypes.add(new CreateSurfaceTargetSpecification());
    } else {
      newTypes.add(new CreateSurfaceTargetSpecification());
      newTypes.add(new CreateVolumeTargetSpecification());
      newTypes.add(new CreateTableTargetSpecification());
      if (this._manager.getDataMapper() instanceof SurfaceDataMapper)
        newTypes.add(new CreateBeamTargetSpecification());
    }

    // Sizing the array to the vector lets toArray fill it and return it directly.
    NewType[] result = new NewType[newTypes.size()];

    return (NewType[]) newTypes.toArray(result);
  }

  @StarField("Copy here")
  private static final String COPY_LABEL = Localizer.getField("COPY_LABEL");

  private class MapperTargetPasteType extends PasteType {

    /**
     * The specification being copied, captured when the paste type is offered.
     */
    private MapperTargetSpecification _data;

    public MapperTargetPasteType(MapperTargetSpecification data) {
      this._data = data;
    }

    @Override
    public String getName() {
      return COPY_LABEL;
    }

    @Override
    public Transferable paste() throws IOException {
      // The manager supplies the copy's name, which is also set as the presentation name after
      // creation.
      String name = MapperTargetSpecificationManagerNode.this._manager.formatDisplayNameForCopy(this._data);

      boolean isSurface = this._data instanceof SurfaceTargetSpecification;
      boolean isVolume = this._data instanceof VolumeTargetSpecification;
      boolean isTable = this._data instanceof TableTargetSpecification;
      boolean isBeam = this._data instanceof BeamTargetSpecification;
      boolean isParcel = this._data instanceof ParcelDataMapperTargetSpecification;
      boolean isBoundarySamples = this._data instanceof BoundarySamplesTargetSpecification;
      
      // The boundary-samples and parcel tests come before the surface and volume tests, so those
      // specific kinds are recreated as themselves even where they also pass a broader instanceof
      // test. A specification that matches none of the first five tests is recreated as a Beam
      // specification.
      final MapperTargetSpecification newTarget = isBoundarySamples
    		  ? MapperTargetSpecificationManagerNode.this._manager.createBoundarySamplesTargetSpecification(name)
    		  :	isParcel
    		  ? MapperTargetSpecificationManagerNode.this._manager.createParcelDataMapperTargetSpecification(name)
              : isSurface
              ? MapperTargetSpecificationManagerNode.this._manager.createSurfaceTargetSpecification(name)
              : isVolume
              ? MapperTargetSpecificationManagerNode.this._manager.createVolumeTargetSpecification(name)
              : isTable
              ? MapperTargetSpecificationManagerNode.this._manager.createTableTargetSpecification(name)
              : MapperTargetSpecificationManagerNode.this._manager.createBeamTargetSpecification(name);
      

      newTarget.setPresentationName(name);
      // Properties are copied from the source after the name is set.
      newTarget.copyProperties(this._data);

      // Selects and expands the copy's node from a task on the event thread.
      EdtUtils.invokeLater(new Runnable() {
        @Override public void run() {
        	MapperTargetSpecificationManagerNode.this.getSimulationView().selectAndExpandNode(
        			MapperTargetSpecificationManagerNode.this.getChildrenNodes().getNode(newTarget));
        }
      });
      return null;
    }
  }

  @Override
  protected void createPasteTypes(Transferable transferable, List pasteTypes) {
    // Keeps the superclass paste types, then adds a Copy here option only for a non-null,
    // connected target specification delivered in the mapper-target flavor.
    super.createPasteTypes(transferable, pasteTypes);
    try {
      if (transferable.isDataFlavorSupported(MapperTargetSpecificationNode.MAPPER_TARGET_FLAVOR)) {
        MapperTargetSpecification target = (MapperTargetSpecification) transferable.getTransferData(MapperTargetSpecificationNode.MAPPER_TARGET_FLAVOR);

        if ((target != null) && target.isConnected())
          pasteTypes.add(new MapperTargetPasteType(target));
      }
    } catch (Exception e) {
      // Any failure while reading the transfer data is printed, and the list keeps whatever was
      // already added.
      e.printStackTrace();
    }
  }
  
}
