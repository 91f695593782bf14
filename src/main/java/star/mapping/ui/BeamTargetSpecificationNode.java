/*
 * Tree node for a beam target specification whose children override returns the target's
 * getChildren result directly on each call.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;
import java.util.Collection;

import star.mapping.BeamTargetSpecification;

public class BeamTargetSpecificationNode extends MeshMapperTargetSpecificationNode {

	public BeamTargetSpecificationNode(BeamTargetSpecification target) throws IntrospectionException {
		super(target);
	}

	@SuppressWarnings("rawtypes")
	protected Collection getChildrenKeys() {
		return getTarget().getChildren();
	}
}
