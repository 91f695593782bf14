/*
 * Tree node for a clipping operation, adding nothing beyond PostMapOperationNode's behaviour.
 */
package star.mapping.ui;

import java.beans.IntrospectionException;

import star.mapping.ClippingOperation;

public class ClippingOperationNode extends PostMapOperationNode {

	public ClippingOperationNode(ClippingOperation clip) throws IntrospectionException {
		super(clip);
	}

}
