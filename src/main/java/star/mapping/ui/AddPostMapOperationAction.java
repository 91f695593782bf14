/*
 * Declares a menu action labelled New Operation whose behaviour comes entirely from
 * NewObjectAction.
 */
package star.mapping.ui;

import star.coremodule.actions.NewObjectAction;
import star.locale.annotation.StarAction;

@StarAction(display="New Operation")
public class AddPostMapOperationAction extends NewObjectAction {
	
}
