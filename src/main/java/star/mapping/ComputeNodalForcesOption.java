package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Defines an object that contains options for post-processing of tractions,
 * currently an option to compute nodal forces from traction.
 */
@StarBean(display="Mapped Traction Options", hint="Traction post processing options")
public class ComputeNodalForcesOption extends ClientServerObject {
	private static final String IS_ENABLED = "IsEnabled";

	public ComputeNodalForcesOption(ClientServerObjectKey key) {
		super(key);
	}
		
	@StarBeanProperty(display="Compute Nodal Forces", hint="Enable/Disable nodal forces computation from mapped traction data")
	public boolean getIsEnabled() {
		// The getter and setter must share the IsEnabled key to read back what was set.
		return getBoolean(IS_ENABLED);
	}
	
	/**
	 * The flag is stored with no check on state, unlike setters that depend on an enabled flag.
	 */
	public void setIsEnabled(boolean newValue) {
		set(IS_ENABLED, newValue);
	}
}
