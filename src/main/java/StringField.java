/**
 * A ValueField whose getValues hands back the stored decoded value itself, not a copy.
 */
public final class StringField extends ValueField
{
    public StringField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    public ValueNode getValues()
    {
        return value;
    }
}
