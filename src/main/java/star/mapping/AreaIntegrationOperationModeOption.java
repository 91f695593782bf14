/*
 * Enumerated option for choosing linear or quadratic shape functions in area integration. Its Type
 * enum carries an integer value and a localized presentation name. The children list adds the
 * selected Type constant. journalChild maps a child's menu name to a FirstOrder or SecondOrder
 * suffix.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display="Area Integration Operation Mode Option",
          hint="Linear or Quadratic Shape Functions for Area Integration")
public class AreaIntegrationOperationModeOption extends EnumeratedOption<AreaIntegrationOperationModeOption.Type>
{
  public static final String AREA_INTEGRATION_OPERATION_MODE_OPTION_TAG = "AreaIntegrationOperationModeOption";  

  /**
   * FIRST_ORDER has value 0 and SECOND_ORDER has value 1. The presentation name is looked up once
   * per constant, keyed by the constant's name.
   */
  public static enum Type implements Localizable, SerializableEnum
  {
    @StarField("Linear Shape Functions") FIRST_ORDER(0), 
    @StarField("Quadratic Shape Functions") SECOND_ORDER(1);

    private final int value;
    private final String presentationName;

    private Type(int value)
    {
      this.value = value;
      this.presentationName = Localizer.getField(name());
    }

    public int getValue()
    {
      return value;
    }

    @Override
    public String getPresentationName()
    {
      return presentationName;
    }
  }

  public AreaIntegrationOperationModeOption(ClientServerObjectKey key) 
  {
    super(key);
  }

  @Override
  @StarBeanProperty(display="Method", hint="Mode to integrate data")
  public EnumeratedOptionInput<Type> getSelectedInput()
  {
    return super.getSelectedInput();
  }

  @Override
  public boolean isEmpty()
  {
    // Always reported as non-empty.
    return false;
  }


  @Override
  public Collection<Object> getChildren()
  {
    Vector<Object> keys = new Vector<Object>(super.getChildren());
    // Adds the selected constant after the inherited children; when neither constant is selected,
    // nothing is added.
    if (getSelectedElement() == Type.FIRST_ORDER)
    {
      keys.add(Type.FIRST_ORDER);
    }
    else if (getSelectedElement() == Type.SECOND_ORDER)
    {
      keys.add(Type.SECOND_ORDER);
    }
    return keys;
  }
  
  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";
    // The menu name is compared by reference with the cached presentation name; for example, the
    // linear constant's name yields "<symbol>.FirstOrder".
    if (child.getMenuPresentationName() == Type.FIRST_ORDER.presentationName)
    {
      j += "FirstOrder";
    }
    else if (child.getMenuPresentationName() == Type.SECOND_ORDER.presentationName)
    {
      j += "SecondOrder";
    } 
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }
}
