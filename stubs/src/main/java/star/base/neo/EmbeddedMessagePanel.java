// Stand-in for the host program's EmbeddedMessagePanel: a label that shows a message with its level.
package star.base.neo;

import java.awt.Color;
import java.util.logging.Level;
import javax.swing.JLabel;

public class EmbeddedMessagePanel extends JLabel {

  private Level level;

  private EmbeddedMessagePanel(Level level) {
    this.level = level;
  }

  public void setMessage(String message) {
    setMessage(message, level);
  }

  public void setMessage(String message, Level level) {
    this.level = level;
    setText(message);
    setForeground(level.intValue() >= Level.SEVERE.intValue() ? Color.RED : Color.BLACK);
  }

  public String getMessage() {
    return getText();
  }

  public static class Builder {

    private Level level = Level.INFO;

    public Builder level(Level level) {
      this.level = level;
      return this;
    }

    public EmbeddedMessagePanel build() {
      return new EmbeddedMessagePanel(level);
    }
  }
}
