/** A 2D point, coded as two 32-bit IEEE floats. */
public class Vec2Value extends TypedNode
{
    private final float[] value;

    public Vec2Value(BitStream stream)
    {
        // Reads x and then y as raw IEEE bit patterns; write emits them in the same order.
        this(Float.intBitsToFloat(stream.readBits(32)), Float.intBitsToFloat(stream.readBits(32)));
    }

    public Vec2Value(float x, float y)
    {
        value = new float[]{x, y};
    }

    /**
     * Returns the backing array itself, so a caller's change alters this point.
     */
    public float[] getValue()
    {
        return value;
    }

    public void write(BitStream stream)
    {
        stream.writeBits(Float.floatToIntBits(value[0]), 32);
        stream.writeBits(Float.floatToIntBits(value[1]), 32);
    }
}
