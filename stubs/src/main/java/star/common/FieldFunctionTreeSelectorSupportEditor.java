// Stand-in for the host program's FieldFunctionTreeSelectorSupportEditor.
package star.common;

public class FieldFunctionTreeSelectorSupportEditor extends BaseInputEditor {
}
