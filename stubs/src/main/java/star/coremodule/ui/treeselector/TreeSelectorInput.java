// Stand-in for the host program's TreeSelectorInput: a selection made in a tree selector.
package star.coremodule.ui.treeselector;

public class TreeSelectorInput {
}
