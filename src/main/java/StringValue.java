/** Coded as 8-bit characters closed by a 0 byte. */
public class StringValue extends TypedNode
{
    /**
     * Set once at construction, and write emits this same value.
     */
    private final String value;

    public StringValue(BitStream stream)
    {
        value = stream.readString();
    }

    public String getValue()
    {
        return value;
    }

    public void write(BitStream stream)
    {
        stream.writeString(value);
    }
}
