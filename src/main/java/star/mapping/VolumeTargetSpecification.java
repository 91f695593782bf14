package star.mapping;

import java.util.HashMap;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.SerializableEnum;
import star.base.neo.StringVector;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Target specification for volume targets: stores the boundary map option as an int under
 * BOUNDARY_MAP_OPTION_TAG and shows it in the UI as one of three localized strings.
 */
@StarBean(display="Volume Target Specification", hint="Specification for volume targets")
public class VolumeTargetSpecification extends MeshMapperTargetSpecification {

	public static final String BOUNDARY_MAP_OPTION_TAG = "BoundaryMapOption";

    static HashMap<Integer, String[]> bMapStrings = new HashMap<Integer, String[]>();

    static HashMap<Integer, int[]> bMapKeys = new HashMap<Integer, int[]>();

	// current list of Boundary mapping options
	StringVector _boundaryMapOptions = null;

	// valid values for bound map options
	public static final int MAP_FROM_BOUNDARIES = 0;

	public static final int MAP_FROM_INTERIOR = 1;

	public static final int DO_NOT_MAP = 2;

	
    @StarField("Map From Boundaries of Source Volumes")
    private static final String MAP_FROM_BOUNDARIES_TAG = Localizer
            .getField("MAP_FROM_BOUNDARIES_TAG");

    @StarField("Map From Interior of Source Volumes")
    private static final String MAP_FROM_INTERIOR_TAG = Localizer
            .getField("MAP_FROM_INTERIOR_TAG");

    @StarField("Do Not Map To Boundaries")
    private static final String DO_NOT_MAP_TAG = Localizer
            .getField("DO_NOT_MAP_TAG");
    
    
    // Maps containing Boundary mapping option strings and values
    private HashMap<String, Integer> tagValMap  = new HashMap<String, Integer>();
    /**
     * tagValMap and valTagMap are inverses filled in the constructor; a new option must go into
     * both, or the string getter and setter stop matching.
     */
    private HashMap<Integer, String> valTagMap  = new HashMap<Integer, String>();

    public VolumeTargetSpecification(ClientServerObjectKey key) {
        super(key);
        tagValMap.put(MAP_FROM_BOUNDARIES_TAG, MAP_FROM_BOUNDARIES);
        tagValMap.put(MAP_FROM_INTERIOR_TAG, MAP_FROM_INTERIOR);
        tagValMap.put(DO_NOT_MAP_TAG, DO_NOT_MAP);
        
        valTagMap.put(MAP_FROM_BOUNDARIES, MAP_FROM_BOUNDARIES_TAG);
        valTagMap.put(MAP_FROM_INTERIOR, MAP_FROM_INTERIOR_TAG);
        valTagMap.put(DO_NOT_MAP, DO_NOT_MAP_TAG);
    }

    @StarBeanProperty(display = "Target Stencil", hint = "Target Data Location", link = "TargetStencil")
    public DataMapper.VolumeTargetDataLocationOption getTargetStencilEnum() {
            return getEnum("TargetStencil",
                            DataMapper.VolumeTargetDataLocationOption.class);
    }

	
    public void setTargetStencil(DataMapper.VolumeTargetDataLocationOption v) {
        set("TargetStencil", v);
    }

    //
    // Deprecated Accessors
    @Override
    @Deprecated
	public int getTargetStencil() {
        return getTargetStencilEnum().getValue();      
	}

    @Deprecated
	public void setTargetStencil(int v) {
        // Turns the int into the matching VolumeTargetDataLocationOption before storing it through
        // the enum setter.
        setTargetStencil(SerializableEnum.Utils
                .getElement(DataMapper.VolumeTargetDataLocationOption.class, v));
    }
	
    //
    // these are the variables and accessor methods for managing and controlling the current
    // mapping option appropriate to be used when Source is a volume mesh.
    //
	@StarBeanProperty(expert = true, display = "Boundary Map Option", 
			                          hint="Specify how data should be mapped to the boundary faces "+
			                               "of the target volumes.", editor=BoundaryMapOptionEditor.class)
			              
    public String getBoundaryMapOptionString() {
		// Returns null if the stored int is not 0, 1 or 2.
		return valTagMap.get(getBoundaryMapOption());
	}
		
	public void setBoundaryMapOptionString(String newValue) {
		// newValue must be one of the three localized tags; any other string makes the Integer
		// unboxing throw NullPointerException.
		int boundValue = tagValMap.get(newValue);
		setBoundaryMapOption(boundValue);
	}

	
    public int getBoundaryMapOption() {
		return getInt(BOUNDARY_MAP_OPTION_TAG);
	}
		
	public void setBoundaryMapOption(int newValue) {
		set(BOUNDARY_MAP_OPTION_TAG,newValue);
	}
		
	/**
	 * Builds the option list on first use; later calls return the cached vector until
	 * setBoundaryMapOptions runs again.
	 */
	public StringVector boundaryMapOptions() {
        if (_boundaryMapOptions ==  null) {
        	setBoundaryMapOptions();
        }
       	return _boundaryMapOptions;
	}
		
	/**
	 * Rebuilds the vector in place, so a caller holding the returned StringVector sees the new
	 * contents.
	 */
	void setBoundaryMapOptions() {
		if (_boundaryMapOptions == null) 
        	_boundaryMapOptions = new StringVector();
			
		_boundaryMapOptions.clear();
			
		// add appropriate items to the boundaryMapOptions vector
		DataMapper dm = getDataMapper();

		if (dm instanceof VolumeDataMapper) {  // if source is a volume mesh
			_boundaryMapOptions.add(MAP_FROM_BOUNDARIES_TAG);
			_boundaryMapOptions.add(MAP_FROM_INTERIOR_TAG);
			// With a volume source, "do not map" is offered only when the target stencil is
			// DataMapper.CELL.
			if (getTargetStencil() == DataMapper.CELL) {
				_boundaryMapOptions.add(DO_NOT_MAP_TAG);
			}	
		}
		else {        // if source is any type except volume mesh
			// With any other source this is the only entry, so the check below always forces
			// DO_NOT_MAP.
			_boundaryMapOptions.add(DO_NOT_MAP_TAG);
		}
			
		// Integrity check on current map option -- make sure it is in the current list of options
		int chosenMethod = getBoundaryMapOption();
        String chosenTag = valTagMap.get(chosenMethod);	
		// If the stored option is no longer offered, the first entry replaces it. For example, a
		// volume source with a non-cell stencil and DO_NOT_MAP (2) stored is reset to
		// MAP_FROM_BOUNDARIES (0). The list always has an entry here, so firstElement has
		// something to return.
		if (!_boundaryMapOptions.contains(chosenTag)) {
			// current boundary mapping method is no longer on the list -- make another selection
			int defaultValue = tagValMap.get(_boundaryMapOptions.firstElement());
			setBoundaryMapOption(defaultValue);
		}
	}

	protected void updateTarget() {
		// The option list is rebuilt, and the stored choice corrected, before the base class
		// update runs.
		setBoundaryMapOptions();
		super.updateTarget();
	}
}
