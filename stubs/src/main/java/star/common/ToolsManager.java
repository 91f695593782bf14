// Stand-in for the host program's ToolsManager: marks a manager of the simulation's tools.
package star.common;

public interface ToolsManager {
}
