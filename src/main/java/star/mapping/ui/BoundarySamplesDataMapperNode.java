/*
 * Tree node for a boundary-samples data mapper, with all behaviour inherited unchanged from
 * DataMapperNode.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.mapping.BoundarySamplesDataMapper;

public class BoundarySamplesDataMapperNode extends DataMapperNode {

	public BoundarySamplesDataMapperNode(BoundarySamplesDataMapper mapper)
			throws IntrospectionException {
		super(mapper);
	}

}
