/*
 * Holds an enabled or disabled choice for conservation correction whose selection can change only
 * while the parent interpolation model reports conservation as applicable. isEnabled reads the
 * current selection, and setSelected asks the parent before passing the new value to the base
 * class, so this object must be owned by a SolutionInterpolationModel.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;

@StarBean(display="Conservation Correction", hint="Conservation Correction.")
public class ConservationCorrectionOption extends EnumeratedOption<ConservationCorrectionOption.Type> {
	/**
	* conservation enumeration
	*/
	public enum Type implements Localizable, SerializableEnum
	{
        //GUI - Conservation option
	  @StarField("Disable")   DISABLE(0),
      //GUI - Conservation option
      @StarField("Enable")   ENABLE(1),
      ;
		
		private final int      value;
		private final String  presentationName;
		
      Type(int value)
		{
			this.value = value;
			// The localized display name is looked up once per constant from its enum name, when
			// the enum is initialized.
			this.presentationName = Localizer.getField(name());
		}
		
      /**
        * Get the constant value stored for this option.
        *
        * @return The <code>int</code> value of this option.
        */
      public int getValue() {
         return value;
      }

      @Override
      public String getPresentationName()  // GUI Name - localized
      {
         return this.presentationName;
      }
	}

	public ConservationCorrectionOption(ClientServerObjectKey key) {
		super(key);

	}

	boolean isEnabled () {
		return getSelectedElement() == ConservationCorrectionOption.Type.ENABLE;
	}

	private boolean isEditable () {
		// The cast requires the parent to be a SolutionInterpolationModel; any other parent throws
		// ClassCastException here.
		SolutionInterpolationModel model = (SolutionInterpolationModel) getParent();
		return model.getConservationApplicable();
	}

	@Override
	public void setSelected (Type newValue) {
		// When not editable, the call is silently ignored and the previous selection stays in
		// place.
		if (isEditable()) {
			super.setSelected(newValue);
		}
	}
}
