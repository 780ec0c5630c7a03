/** An object handle, coded as one 32-bit word. */
public class ObjectValue extends TypedNode
{
    /**
     * The handle is kept as raw bits, so write emits exactly the 32 bits read.
     */
    private final int handle;

    public ObjectValue(BitStream stream)
    {
        handle = stream.readBits(32);
    }

    public void write(BitStream stream)
    {
        stream.writeBits(handle, 32);
    }
}
