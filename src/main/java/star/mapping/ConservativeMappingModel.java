/*
 * Stores a single boolean that chooses whether conservation correction is applied per part, read
 * and written through the base object's keyed property store under the PerPartConservation key.
 */
package star.mapping;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Conservative Mapping", hint="Conservative Mapping Model")
public class ConservativeMappingModel extends ClientServerObject {
	private static final String PER_PART_CONSERVATION = "PerPartConservation";
	
	public ConservativeMappingModel(ClientServerObjectKey key) {
		super(key);
	}

	@StarBeanProperty(display="Per Part Conservation", hint="Apply conservation correction on a per-part basis.")
	public boolean getPerPartConservation() {
		return getBoolean(PER_PART_CONSERVATION);
	}
	
	/**
	 * Writes the value unconditionally, with no applicability check.
	 */
	public void setPerPartConservation( boolean value) {
		set(PER_PART_CONSERVATION, value);
	}
}
