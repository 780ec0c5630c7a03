/**
 * Only forwards its constructor arguments to ValueField; adds nothing else.
 */
public final class Int32Field extends ValueField
{
    public Int32Field(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }
}
