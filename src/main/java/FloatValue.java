/** Coded as a 32-bit IEEE float. */
public class FloatValue extends TypedNode
{
    private final float value;

    public FloatValue(BitStream stream)
    {
        // readBits(32) fills the whole int, which intBitsToFloat reads as IEEE bits; write
        // reverses this with floatToIntBits.
        value = Float.intBitsToFloat(stream.readBits(32));
    }

    public float getValue()
    {
        return value;
    }

    public void write(BitStream stream)
    {
        stream.writeBits(Float.floatToIntBits(value), 32);
    }
}
