// Stand-in for the host program's GroupSupportEditor.
package star.common;

public class GroupSupportEditor extends BaseInputEditor {
}
