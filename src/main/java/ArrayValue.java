/** Coded as a 64-bit IEEE double, high word first. */
public class ArrayValue extends TypedNode
{
    private final double value;

    public ArrayValue(BitStream stream)
    {
        // Masking with 0xFFFFFFFFL stops each word's sign bit from spreading when it is widened to
        // long, so the OR joins exactly 64 bits.
        long high = stream.readBits(32) & 0xFFFFFFFFL;
        value = Double.longBitsToDouble((high << 32) | (stream.readBits(32) & 0xFFFFFFFFL));
    }

    public double doubleValue()
    {
        return value;
    }

    public void write(BitStream stream)
    {
        // The unsigned shift takes the high word and the int casts keep the low 32 bits, in the
        // order the constructor reads them.
        long bits = Double.doubleToLongBits(value);
        stream.writeBits((int) (bits >>> 32), 32);
        stream.writeBits((int) bits, 32);
    }
}
