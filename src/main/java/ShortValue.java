/** Coded as a signed 16-bit integer. */
public class ShortValue extends TypedNode
{
    private final short value;

    public ShortValue(BitStream stream)
    {
        // The cast keeps the low 16 bits and sign-extends bit 15.
        value = (short) stream.readBits(16);
    }

    public void write(BitStream stream)
    {
        stream.writeBits(value, 16);
    }
}
