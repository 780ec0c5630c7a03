/**
 * A ValueField that adds nothing; it keeps its slot's decoded value as given.
 */
public final class StringArrayField extends ValueField
{
    public StringArrayField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }
}
