/*
 * Defines an enumerated option whose choices sit in the nested Type enum, from not estimating
 * alternate values up to limits by patch area or face count. Each choice carries a fixed int code
 * and a localized display name.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.locale.Localizer;
import star.locale.annotation.StarField;

public class EstimateAlternateValuesOption extends EnumeratedOption<EstimateAlternateValuesOption.Type> {

    /**
     * These are legacy int codes. Each one equals getValue() of the Type constant with the same
     * name, so changing a code here means changing its enum counterpart too.
     */
    @Deprecated public static final int NONE              = 0;
    @Deprecated public static final int ALL_UNMAPPED_PATCHES    = 1;
    @Deprecated public static final int MAX_AREA          = 2;
    @Deprecated public static final int MAX_COUNT         = 3;

    public enum Type implements Localizable, SerializableEnum {
        @StarField("Do Not Estimate Alternate Values")
        NONE(0),
        @StarField("Estimate For All Unmapped Patches")
        ALL_UNMAPPED_PATCHES(1),
        @StarField("Max. Patch Area")
        MAX_AREA(2),
        @StarField("Max. Patch Face Count")
        MAX_COUNT(3);

        private final int value;
        private final String presentationName;

        Type(int value)
        {
            this.value = value;
            // The display name is looked up once, when the enum is constructed, using the
            // constant's name as the key, so renaming a constant changes which localized field is
            // read.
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

    public EstimateAlternateValuesOption(ClientServerObjectKey key) {
        super( key );
    }
}
