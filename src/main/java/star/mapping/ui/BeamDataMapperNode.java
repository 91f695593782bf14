/*
 * Tree node for a beam data mapper; its children override simply delegates to DataMapperNode, so
 * nothing is added.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.mapping.BeamDataMapper;

public class BeamDataMapperNode extends DataMapperNode {

	public BeamDataMapperNode(BeamDataMapper mapper) throws IntrospectionException {
		super(mapper);
	}

	@Override
	protected Collection<? extends Object> getChildrenKeys() {
		return super.getChildrenKeys();
	}
}
