package star.mapping;

/**
 * Forwards an integer mapped value limiter selection to the default target
 * specification of a data mapper.
 */
@Deprecated
public final class MappedValueLimiterOption
{
    /**
     * Read from the MappedValueLimiter enum, so these codes always match its values.
     */
    public static final int SOURCE = MapperTargetSpecification.MappedValueLimiter.SOURCE.getValue();
    public static final int STENCIL = MapperTargetSpecification.MappedValueLimiter.STENCIL.getValue();
    public static final int NONE = MapperTargetSpecification.MappedValueLimiter.NONE.getValue();

    DataMapper _mapper = null;

    public MappedValueLimiterOption(DataMapper mapper)
    {
        super();
        _mapper = mapper;
    }

    public void setSelected(int val)
    {
        // Changes only the default target specification and requires a non-null mapper.
        _mapper.getDefaultTargetSpecification().setMappedValueLimiter(val);
    }
}
