package star.mapping;

/**
 * Wrapper to define stencil for vertex, face centered data mapper
 *
 */
@Deprecated
public final class DataLocationOption {
	/**
     * Indicates vertex-based data location.
     */
	public static final int VERTEX = DataMapper.VERTEX;

	/**
	 * Indicates face-based data location.
	 */
	public static final int FACE = DataMapper.FACE;    

	/**
	 * Indicates cell-based data location.
	 */
	public static final int CELL = DataMapper.CELL;
	
	/**
	 * Indicates point-based data location.
	 */
	public static final int POINT = DataMapper.POINT;
	/**
	 * Both fields are overwritten by the constructor; these defaults only hold during
	 * construction.
	 */
	DataMapper _mapper = null;
	boolean _isSource = false;

	/**
	 * Constructs DataLocationOption for the given data mapper
	 * @param mapper data mapper to configure
	 * @param isSource true to set the source stencil, false to set the target stencil
	 */
	public DataLocationOption(DataMapper mapper, boolean isSource) {
		_mapper = mapper;
		_isSource = isSource;
	}

	/**
	 * Applies the data location as source stencil, or as target stencil of the
	 * default target specification
	 * @param val stencil value
	 */
	public void setSelected( int val) {
		if ( _isSource) {
			_mapper.setSourceStencil(val);
		} else {
			// The default specification is fetched only to pick a branch. The stencil goes to the
			// specification returned by the surface or volume getter.
			MapperTargetSpecification targetSpec = _mapper.getDefaultTargetSpecification();
			// Any specification that is not a SurfaceTargetSpecification, null included, takes the
			// volume branch.
			if ( targetSpec instanceof SurfaceTargetSpecification) {
				_mapper.getDefaultSurfaceTargetSpecification().setTargetStencil(val);
			} else {
				_mapper.getDefaultVolumeTargetSpecification().setTargetStencil(val);
			}
		}
	}
	
}
