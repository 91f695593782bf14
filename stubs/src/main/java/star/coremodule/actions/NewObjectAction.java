// Stand-in for the host program's NewObjectAction: the New submenu of the selected node, built
// from its getNewTypes().
package star.coremodule.actions;

import java.io.IOException;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.NewType;
import star.base.neo.ui.SimulationView;

public class NewObjectAction extends ActiveSimulationAction implements Presenter.Popup {

  @Override
  public void performAction() {
    // the submenu's items do the work
  }

  @Override
  public JMenuItem getPopupPresenter() {
    JMenu menu = new JMenu(getName());
    Node[] nodes = SimulationView.getDefault().getSelectedNodes();
    if (nodes.length == 1) {
      for (NewType type : nodes[0].getNewTypes()) {
        JMenuItem item = new JMenuItem(type.getName());
        item.addActionListener(e -> {
          try {
            type.create();
          } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
          }
        });
        menu.add(item);
      }
    }
    return menu;
  }
}
