// Stand-in for the host program's EdtUtils: runs code on the Swing event thread.
package star.vis;

import javax.swing.SwingUtilities;

public class EdtUtils {

  public static void invokeLater(Runnable r) {
    SwingUtilities.invokeLater(r);
  }
}
