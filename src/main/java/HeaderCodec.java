/**
 * Writes itself to a bit stream and reports its encoded size.
 */
public abstract interface HeaderCodec
{

    public abstract void writeTo(BitStream bitstream);

    public abstract int getSize();
}
