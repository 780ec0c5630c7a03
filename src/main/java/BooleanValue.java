/** Coded as one bit. */
public class BooleanValue extends TypedNode
{
    private final boolean value;

    public BooleanValue(BitStream stream)
    {
        // One bit, where 1 is true; write puts the same single bit back.
        value = stream.readFlag();
    }

    public boolean getValue()
    {
        return value;
    }

    public void write(BitStream stream)
    {
        stream.writeFlag(value);
    }
}
