/*
 * Declares a menu action labelled New Group whose behaviour is entirely inherited from
 * NewObjectAction.
 */
package star.mapping.ui;

import star.coremodule.actions.NewObjectAction;
import star.locale.annotation.StarAction;

@StarAction(display="New Group")
public class AddMapperTargetSpecificationAction extends NewObjectAction {

}
