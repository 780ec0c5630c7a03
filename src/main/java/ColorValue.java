/** Coded as three 32-bit IEEE floats: red, green, blue. */
public class ColorValue extends TypedNode
{
    /**
     * Always three channels: red, green, blue. getRgb returns this array itself, so writes to it
     * change the value.
     */
    private final float[] rgb = new float[3];

    public ColorValue(BitStream stream)
    {
        for (int i = 0; i < 3; i++)
        {
            // Each channel is the raw 32 bits of an IEEE float; 0x3F800000, for example, reads as
            // 1.0.
            rgb[i] = Float.intBitsToFloat(stream.readBits(32));
        }
    }

    public float red()
    {
        return rgb[0];
    }

    public float green()
    {
        return rgb[1];
    }

    public float blue()
    {
        return rgb[2];
    }

    public float[] getRgb()
    {
        return rgb;
    }

    public void write(BitStream stream)
    {
        // Writes the channels in the order the constructor reads them.
        for (int i = 0; i < 3; i++)
        {
            stream.writeBits(Float.floatToIntBits(rgb[i]), 32);
        }
    }
}
