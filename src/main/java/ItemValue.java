/** Coded as three 32-bit IEEE floats. */
public class ItemValue extends TypedNode
{
    /**
     * Three parts with no set meaning here; ListItem copies them in order into a ColorTriple as a,
     * b, c.
     */
    private final float first;
    private final float second;
    private final float third;

    public ItemValue(BitStream stream)
    {
        // Three IEEE floats of 32 bits each, read first, second, third; write emits them in the
        // same order, so they match on the wire.
        first = Float.intBitsToFloat(stream.readBits(32));
        second = Float.intBitsToFloat(stream.readBits(32));
        third = Float.intBitsToFloat(stream.readBits(32));
    }

    public float first()
    {
        return first;
    }

    public float second()
    {
        return second;
    }

    public float third()
    {
        return third;
    }

    public void write(BitStream stream)
    {
        stream.writeBits(Float.floatToIntBits(first), 32);
        stream.writeBits(Float.floatToIntBits(second), 32);
        stream.writeBits(Float.floatToIntBits(third), 32);
    }
}
