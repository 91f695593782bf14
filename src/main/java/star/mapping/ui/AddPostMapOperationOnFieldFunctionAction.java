/*
 * Declares a menu action labelled New Field; all of its behaviour is inherited from
 * NewObjectAction.
 */
package star.mapping.ui;

import star.coremodule.actions.NewObjectAction;
import star.locale.annotation.StarAction;

@StarAction(display="New Field")
public class AddPostMapOperationOnFieldFunctionAction extends NewObjectAction { 
	      
}
