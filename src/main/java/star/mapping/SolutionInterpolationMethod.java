/*
 * Chooses the stencil used to map solution data, either nearest neighbor (value 0) or the
 * higher-order stencil held by the MAPPER constant (value 1), each with a localized display name.
 */
package star.mapping;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.FlexibleEnumeratedOption;
import star.locale.Localizer;
import star.locale.annotation.StarField;

/**
 * SolutionInterpolationMethod indicates which stencil should be used to map
 * data from one to the other.
 */
public class SolutionInterpolationMethod extends FlexibleEnumeratedOption<SolutionInterpolationMethod.Type>
{
    public enum Type implements Localizable, SerializableEnum
    {
        @StarField("Nearest neighbor")
        NEAREST_NEIGHBOR(0),

        @StarField("Higher-order stencil")
        MAPPER(1),

        /**
         * The lone semicolon ends the constant list, which allows a trailing comma after the last
         * constant.
         */
        ;


        private final int value;
        private final String presentationName;

        Type(final int value)
        {
            this.value = value;

            // The display name is resolved at enum initialization from the constant's name through
            // the localizer.
            presentationName = Localizer.getField(name());
        }

        public int getValue()
        {
            return value;
        }

        public String getPresentationName()
        {
            return presentationName;
        }
    }

    public SolutionInterpolationMethod(ClientServerObjectKey key)
    {
        super(key);
    }
}
