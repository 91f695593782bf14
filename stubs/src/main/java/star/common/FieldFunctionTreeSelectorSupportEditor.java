// Stand-in for the host program's FieldFunctionTreeSelectorSupportEditor: the field function
// selector, here the checklist of a group input's sources that GroupSupportEditor shows.
package star.common;

public class FieldFunctionTreeSelectorSupportEditor extends GroupSupportEditor {
}
