// Stand-in for the host program's NeoErrorManager: reports errors to the user without throwing.
package star.base.neo;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class NeoErrorManager {

  /** Level for a log record that carries the exception's details. */
  public static final Level EXCEPTION_WITH_DETAILS = Level.SEVERE;

  private static final NeoErrorManager SINGLETON = new NeoErrorManager();

  private final List<String> messages = new ArrayList<>();

  public static NeoErrorManager getSingleton() {
    return SINGLETON;
  }

  /** Prints the error's message and keeps it. */
  public void notify(UserException e) {
    messages.add(e.getMessage());
    System.err.println("Error: " + e.getMessage());
  }

  /** The messages reported so far, oldest first. */
  public List<String> getMessages() {
    return messages;
  }
}
