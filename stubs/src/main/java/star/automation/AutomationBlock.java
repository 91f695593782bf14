// Stand-in for the host program's AutomationBlock: a step of the host's automation.
package star.automation;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class AutomationBlock extends NamedObject {

  public AutomationBlock(ClientServerObjectKey key) {
    super(key);
  }
}
