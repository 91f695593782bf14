/*
 * Wraps an alternate-value specification as a tree node whose children come straight from the
 * specification's own child list.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.base.neo.ui.ClientServerObjectNode;
import star.mapping.AlternateValueSpecificationWithEstimate;

public class AlternateValueSpecificationWithEstimateNode extends
		ClientServerObjectNode {

	AlternateValueSpecificationWithEstimate _specification;

	public AlternateValueSpecificationWithEstimateNode(AlternateValueSpecificationWithEstimate specification)
			throws IntrospectionException {
		super(specification, specification);
		_specification = specification;
	}

	/**
	 * Children are fetched from the stored specification on each call, so the node lists whatever
	 * that specification holds at the time.
	 */
	@SuppressWarnings("rawtypes")
	protected Collection getChildrenKeys() {
		return _specification.getChildren();
	}

}
