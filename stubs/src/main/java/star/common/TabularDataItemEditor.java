// Stand-in for the host program's TabularDataItemEditor.
package star.common;

public class TabularDataItemEditor extends BaseInputEditor {
}
