/*
 * Presents the data mapper manager as a tree node and supplies its context menu, its New submenu
 * entries and its paste handling. Each Create* NewType asks the manager to build a mapper of one
 * class, named by its localized label, then queues selection of the new child node on the event
 * thread. getNewTypes always offers four mapper kinds, and adds parcel and boundary-samples
 * mappers only when the simulation holds a Lagrangian multiphase solver or boundary track samples.
 * Pasting reads a mapper placed on the clipboard under DataMapperNode.MAPPER_FLAVOR and creates a
 * renamed copy of it in this manager.
 */
package star.mapping.ui;

import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.openide.actions.PasteAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.common.ParticleTracksManager;
import star.coremodule.actions.NewObjectAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.mapping.BeamDataMapper;
import star.mapping.BoundarySamplesDataMapper;
import star.mapping.DataMapper;
import star.mapping.DataMapperManager;
import star.mapping.ParcelDataMapper;
import star.mapping.SurfaceDataMapper;
import star.mapping.TabularDataMapper;
import star.mapping.VolumeDataMapper;
import star.vis.EdtUtils;

public class DataMapperManagerNode extends ClientServerObjectManagerNode {
	
	private DataMapperManager _dataMapperManager;
	
	public DataMapperManagerNode(DataMapperManager aDataMapperManager) throws IntrospectionException {
		super(aDataMapperManager);
		_dataMapperManager = aDataMapperManager;
	}

	/**
	 * Returns the bean held by the superclass, cast to the manager type; every creator and paste
	 * type works on this object.
	 */
	public DataMapperManager getDataMapperManager() {
		return (DataMapperManager) getBean();
	}
	
	@StarAction(display="New Data Mapper")
	public static class NewDataMapperAction extends NewObjectAction {
		
		
	
	}
	
	/**
	 * Null entries act as menu separators, so the menu shows four groups: new mapper, clear
	 * fields, pre-register fields and paste.
	 */
	protected SystemAction[] createActions() {
		return new SystemAction[] { 
				SystemAction.get(NewDataMapperAction.class), null, 
				SystemAction.get(ClearMappedFieldsAction.class), null,   
				SystemAction.get(PreRegisterMappedFields.class), null,
				SystemAction.get(PasteAction.class) };
	}

  /**
   * Localized display names for each mapper kind; getName returns them, and create passes them to
   * createMapper as the new mapper's name.
   */
  @StarField("Surface Data Mapper")
  private static final String SURFACE_MAPPER_LABEL =
       Localizer.getField("SURFACE_MAPPER_LABEL");

  @StarField("Volume Data Mapper")
  private static final String VOLUME_MAPPER_LABEL =
       Localizer.getField("VOLUME_MAPPER_LABEL");

  @StarField("Beam Data Mapper")
  private static final String BEAM_MAPPER_LABEL =
       Localizer.getField("BEAM_MAPPER_LABEL");

  @StarField("Tabular Data Mapper")
  private static final String TABULAR_MAPPER_LABEL =
       Localizer.getField("TABULAR_MAPPER_LABEL");

  @StarField("Parcel Data Mapper")
  private static final String PARCEL_MAPPER_LABEL =
       Localizer.getField("PARCEL_MAPPER_LABEL");
  
  @StarField("Boundary Samples Data Mapper")
	private static final String BND_SAMPLES_MAPPER_LABEL = Localizer
			.getField("BND_SAMPLES_MAPPER_LABEL");


  /**
   * Creates a surface mapper and, unlike the other creators, both selects and expands its new
   * node.
   */
  private class CreateSurfaceDataMapper extends NewType {
    public String getName() {
      return SURFACE_MAPPER_LABEL;
    }

    public HelpCtx getHelpCtx() {
      return new HelpCtx(getClass());
    }

    public void create() throws IOException {
      final DataMapper mapper = getDataMapperManager().createMapper(SurfaceDataMapper.class, getName());

       // Selection is posted with invokeLater so it runs on the event thread after createMapper
       // returns; getNode looks up the new mapper's child node at that later time.
       EdtUtils.invokeLater(new Runnable() {
           public void run() {
        	   getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(mapper));
           }
       });
    }
  }

  /**
   * Creates a volume mapper and selects its node without expanding it; the beam, tabular, parcel
   * and boundary-samples creators below follow the same pattern with their own class and label.
   */
  private class CreateVolumeDataMapper extends NewType {
    public String getName() {
      return VOLUME_MAPPER_LABEL;
    }

    public HelpCtx getHelpCtx() {
      return new HelpCtx(getClass());
    }

    public void create() throws IOException {
      final DataMapper mapper = getDataMapperManager().createMapper(VolumeDataMapper.class, getName());

       EdtUtils.invokeLater(new Runnable() {
           public void run() {
         	  getSimulationView().selectNode(getChildrenNodes().getNode(mapper));
           }
       });
    }
  }
  
  private class CreateBeamDataMapper extends NewType {

    public String getName() {
      return BEAM_MAPPER_LABEL;
    }

    public HelpCtx getHelpCtx() {
      return new HelpCtx(getClass());
    }

    public void create() throws IOException {
      final DataMapper mapper = getDataMapperManager().createMapper(BeamDataMapper.class, getName());

       EdtUtils.invokeLater(new Runnable() {
           public void run() {
        	   getSimulationView().selectNode(getChildrenNodes().getNode(mapper));
           }
       });      
    }
  }
  
  private class CreateTabularDataMapper extends NewType {
    public String getName() {
      return TABULAR_MAPPER_LABEL; 
    }

    public HelpCtx getHelpCtx() {
      return new HelpCtx(getClass());
    }

    public void create() throws IOException {
      final DataMapper mapper = getDataMapperManager().createMapper(TabularDataMapper.class, getName());

       EdtUtils.invokeLater(new Runnable() {
           public void run() {
        	   getSimulationView().selectNode(getChildrenNodes().getNode(mapper));
           }
       });      
    }
  }  

  private class CreateParcelDataMapper extends NewType {
    public String getName() {
      return PARCEL_MAPPER_LABEL; 
    }

    public HelpCtx getHelpCtx() {
      return new HelpCtx(getClass());
    }

    public void create() throws IOException {
      final DataMapper mapper = getDataMapperManager().createMapper(ParcelDataMapper.class, getName());

       EdtUtils.invokeLater(new Runnable() {
           public void run() {
        	   getSimulationView().selectNode(getChildrenNodes().getNode(mapper));
           }
       });      
    }
  }
  private class CreateBoundarySamplesDataMapper extends NewType {
		public String getName() {
			return BND_SAMPLES_MAPPER_LABEL;
		}

		public HelpCtx getHelpCtx() {
			return new HelpCtx(getClass());
		}

		public void create() throws IOException {
			final DataMapper mapper = getDataMapperManager().createMapper(BoundarySamplesDataMapper.class, getName());

			EdtUtils.invokeLater(new Runnable() {
				public void run() {
					getSimulationView().selectNode(getChildrenNodes().getNode(mapper));
				}
			});
		}
	}
  

  /**
   * Builds the New submenu list with surface, volume, beam and tabular always first, in that
   * order, then appends the conditional kinds, giving four to six entries.
   */
  public NewType[] getNewTypes() {
    NewType[] types = { new CreateSurfaceDataMapper(), new CreateVolumeDataMapper(), 
    		            new CreateBeamDataMapper(), new CreateTabularDataMapper()
    		          };
		Vector<NewType> typesVec = new Vector<NewType>((Arrays.asList(types)));
		// A non-null result from hasObjectOfClass means the solver manager holds a solver of the
		// named Lagrangian class; only then is the parcel creator added.
		boolean enableParcels = getDataMapperManager().getSimulation().
				getSolverManager().hasObjectOfClass("star.lagrangian.LagrangianMultiphaseSolver") != null;
		if (enableParcels) {
			typesVec.add(new CreateParcelDataMapper());
		}

		// The tracks manager may be absent, so it is checked for null before it is asked for
		// boundary track samples; with both present, the boundary-samples creator is added last.
		ParticleTracksManager tracksMgr = (ParticleTracksManager) getDataMapperManager()
				.getSimulation().has(ParticleTracksManager.class);
		if (tracksMgr != null && tracksMgr.hasObjectOfClass("star.lagrangian.tracks.BoundaryTrackSamples")
				 != null) {
			typesVec.add(new CreateBoundarySamplesDataMapper());
		}
		NewType[] retTypes = new NewType[typesVec.size()];
    return typesVec.toArray(retTypes);
  }
  
  @StarField("Copy here")
  private static final String COPY_LABEL =
       Localizer.getField("COPY_LABEL");
  
  /**
   * A PasteType implementation used to allow pasting a copied
   * data mapper into this manager.
   */
  private class DataMapperPasteType extends PasteType {

      private DataMapper _data;
      
      public String getName() {
          return COPY_LABEL;
      }

      public DataMapperPasteType(DataMapper data) {
          _data = data;
      }

      /**
       * Gets a copy-style display name from the manager, creates a mapper of the source's runtime
       * class under that name, sets the presentation name again and then copies the source's
       * properties into it. Returning null leaves the clipboard unchanged, so the same mapper can
       * be pasted repeatedly.
       */
      public Transferable paste() throws IOException {
          String name = getDataMapperManager().formatDisplayNameForCopy(_data);
          DataMapper newMapper = getDataMapperManager().createMapper(_data.getClass(), name);
          newMapper.setPresentationName(name);
          newMapper.copyProperties(_data);
          EdtUtils.invokeLater(new Runnable() {
              public void run() {
             	  getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(newMapper));             	 
              }
          });
          return null;
      }
  }
  
  
  /**
   * Keeps the superclass paste types and adds a mapper copy only when the clipboard carries
   * MAPPER_FLAVOR with a non-null mapper whose isConnected is true.
   */
  protected void createPasteTypes(Transferable transferable, List<PasteType> pasteTypes) {
      super.createPasteTypes(transferable, pasteTypes);
      try {
          if (transferable.isDataFlavorSupported(DataMapperNode.MAPPER_FLAVOR)) {
        	  DataMapper mapper = (DataMapper)transferable.getTransferData(DataMapperNode.MAPPER_FLAVOR);
              if (mapper != null && mapper.isConnected())
                  pasteTypes.add( new DataMapperPasteType(mapper) );
          }
      } 
      catch (Exception e) {
          // Any failure reading the transfer data is printed and swallowed, leaving only the
          // superclass entries in the list.
          e.printStackTrace();
      }
  }
}
