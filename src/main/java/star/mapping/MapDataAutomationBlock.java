/*
 * An automation block whose DataMapperGroup child selects the data mappers it runs. The selection
 * is exposed as a DynamicQuerySelectorInput built from the group on each read, and a supplied
 * input is applied back onto that same group. journalChild names the group child when journaling.
 */
package star.mapping;

import star.automation.AutomationBlock;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
   This is an automation block that runs the specified data mappers.
*/
@StarBean(display="Map Data", hint="Runs the specified data mappers")
public class MapDataAutomationBlock extends AutomationBlock
{
    private static final String DataMapperGroup_TAG = "DataMapperGroup";

    public MapDataAutomationBlock(ClientServerObjectKey key) {
        super(key);
    }

    public DataMapperGroup getDataMapperGroup() {
        return (DataMapperGroup) getClientServerObject(DataMapperGroup_TAG);
    }

    @StarBeanProperty(display="Data Mappers",
                      hint="Data mappers to execute with the operation")
    public DynamicQuerySelectorInput getDataMapperGroupInput() {
        return new DynamicQuerySelectorInput(getDataMapperGroup());
    }

    public void setDataMapperGroupInput(DynamicQuerySelectorInput input) {
        // The group is where the selection lasts; the input only carries a selection onto it.
        input.applyTo(getDataMapperGroup());
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        String j = (asJournalSymbol() + ".");

        // The group child is matched by identity, and any other child falls through to the base
        // class.
        if (child == getDataMapperGroup())
        {
            j = (j + "getDataMapperGroup()");
        }
        else {
            j = super.journalChild(child);
        }
        return j;
    }
}
