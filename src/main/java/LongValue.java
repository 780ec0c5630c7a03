/** Coded as a 64-bit integer, high word first. */
public class LongValue extends TypedNode
{
    private final long value;

    public LongValue(BitStream stream)
    {
        // The mask stops the high word's sign from spreading, so 0xFFFFFFFF stays 4294967295
        // before the shift.
        long high = stream.readBits(32) & 0xFFFFFFFFL;
        value = (high << 32) | (stream.readBits(32) & 0xFFFFFFFFL);
    }

    public long getValue()
    {
        return value;
    }

    public void write(BitStream stream)
    {
        // The unsigned shift and the int casts split the value back into its two words, high
        // first.
        stream.writeBits((int) (value >>> 32), 32);
        stream.writeBits((int) value, 32);
    }
}
