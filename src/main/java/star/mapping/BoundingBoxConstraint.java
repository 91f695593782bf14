package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Bounding Box Constraint", hint="Bounding Box Constraint")
public class BoundingBoxConstraint extends MappingConstraint {
	private static final String BOUNDING_BOX_TOLERANCE = "BoundingBoxTolerance";

	public BoundingBoxConstraint(ClientServerObjectKey key) {
		super(key);		
	}

	/**
	 * @return tolerance as fraction of bounding box dimensions.
	 */
	@StarBeanProperty(display="Bounding Box Tolerance", hint="Specify tolerance as fraction of bounding box size")
	public double getBoundingBoxTolerance()
	{
		// The value is a fraction of the box size; for example, 0.1 on a box 2 m long gives a
		// tolerance of 0.2 m.
		return getDouble(BOUNDING_BOX_TOLERANCE);
	}
	
	/**
	 * Sets the tolerance; ignored while the constraint is disabled.
	 * @param newValue tolerance as fraction of bounding box dimensions.
	 */
	public void setBoundingBoxTolerance(double newValue)
	{
		// While disabled, the call returns without storing, so the earlier tolerance stays in
		// effect without notice.
		if(getEnabled()) {
			set(BOUNDING_BOX_TOLERANCE, newValue);
		}
	}
}
