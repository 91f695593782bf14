/*
 * Extends the alternate-value specification with a choice of whether and how to estimate alternate
 * values, plus two optional limits: a maximum face count and a maximum patch area. Changes to the
 * estimate option are forwarded to this object's observers through an observer registered in the
 * constructor. Which limit appears as a child depends on the current selection. Journal lines name
 * the option and both limits by their getter calls.
 */
package star.mapping;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.EnumeratedOptionInput;
import star.locale.annotation.StarBeanProperty;

public class AlternateValueSpecificationWithEstimate extends AlternateValueSpecification
{
  /**
   * Keys for the estimate option and the two limit child objects.
   */
  private static final String ESTIMATE_ALTERNATE_VALUE_TAG     = "EstimateAlternateValues";
  private static final String MAX_UNMAPPED_FACE_COUNT = "MaxPatchFaceCount";
  private static final String MAX_UNMAPPED_PATCH_AREA = "MaxPatchArea";

  private InputsChangedObserver _inputsChangedObserver = new InputsChangedObserver();

  public AlternateValueSpecificationWithEstimate(ClientServerObjectKey key)
  {
    super(key);
    // After this, any change to the option's selection reaches updateTarget, so the children shown
    // can follow the new choice.
    getEstimateAlternateValueOption().getChangedObservable()
                                     .addObserver(_inputsChangedObserver);
  }

  public EstimateAlternateValuesOption getEstimateAlternateValueOption()
  {
    // Cast fails with ClassCastException if the stored child has another type.
    return (EstimateAlternateValuesOption) getClientServerObject(
                                  ESTIMATE_ALTERNATE_VALUE_TAG);
  }

  @StarBeanProperty(display = "Estimate Alternate Values",
                    hint = "Estimate Alternate Values")
   public EnumeratedOptionInput getEstimateAlternateValues()
   {
     return getEstimateAlternateValueOption().getSelectedInput();
   }

   public void setEstimateAlternateValues(EnumeratedOptionInput newValue)
   {
    getEstimateAlternateValueOption().setSelectedInput(newValue);
   }

   public MaxPatchFaceCount getMaxFaceCount()
   {
     return (MaxPatchFaceCount) getClientServerObject(MAX_UNMAPPED_FACE_COUNT);
   } 

   public MaxPatchArea getMaxPatchArea()
   {
     return (MaxPatchArea) getClientServerObject(MAX_UNMAPPED_PATCH_AREA);
   } 

   public boolean isEmpty()
   {
     int selected = getEstimateAlternateValueOption().getSelected();
     // NONE and ALL_UNMAPPED_PATCHES count as empty; every other selection is reported as
     // non-empty.
     return selected == EstimateAlternateValuesOption.ALL_UNMAPPED_PATCHES
         || selected == EstimateAlternateValuesOption.NONE;
   }

   private class InputsChangedObserver extends NeoObserver
   {
     public void update(NeoSubject source, Object message)
     {
       updateTarget();
     }
   }

   /**
    * Notifies this object's observers with no message; subclasses may override this to react
    * differently to option changes.
    */
   protected void updateTarget()
   {
     getChangedObservable().notifyObservers();
   }
     
   @Override
   public Collection<Object> getChildren()
   {
     Vector<Object> objects = new Vector<Object>();
     // At most one limit is a child: face count for MAX_COUNT, patch area for MAX_AREA, none
     // otherwise.
     if (getEstimateAlternateValueOption().getSelected() == EstimateAlternateValuesOption.MAX_COUNT)
     {
       objects.add(getMaxFaceCount());
     }
     else if (getEstimateAlternateValueOption().getSelected() == EstimateAlternateValuesOption.MAX_AREA)
     {
       objects.add(getMaxPatchArea());
     }
     return objects;
   }

   @Override
   public String journalChild(ClientServerObject child)
   {
     // Produces text such as "<symbol>.getMaxFaceCount()" for a known child; any other child is
     // handed to the base class.
     String j = asJournalSymbol() + ".";
     if(child == getEstimateAlternateValueOption())
     {
       j += "getEstimateAlternateValueOption()";
     }
     else if(child == getMaxFaceCount())
     {
       j += "getMaxFaceCount()";
     }
     else if(child == getMaxPatchArea())
     {
       j += "getMaxPatchArea()";
     }
     else
     {
       j = super.journalChild(child);
     }
     return j;
   }
}
