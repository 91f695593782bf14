// Stand-in for the host program's AutomationBlock: a step of the host's automation.
package star.automation;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoProperty;

public class AutomationBlock extends NamedObject {

  public AutomationBlock(ClientServerObjectKey key) {
    super(key);
  }

  /** Runs the block: what the host's automation calls, sent to the block on the server. */
  public void execute() {
    execute("Execute", new NeoProperty());
  }
}
