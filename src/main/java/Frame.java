/**
 * Reads a 32-bit start code, storing it as an offset from 256, followed by an OptionalBlock, and
 * write restores the code as 256 plus the offset. getSize is 4 bytes for the code plus the block's
 * own size.
 */
public class Frame
{
    public Frame(BitStream bitstream)
    {
        read(bitstream);
    }

    public Frame()
    {
        offset = 0;
        body = new OptionalBlock();
    }

    public void read(BitStream bitstream)
    {
        offset = bitstream.readBits(32) - 256;
        body = new OptionalBlock(bitstream);
    }

    public void write(BitStream bitstream)
    {
        bitstream.writeStartCode(256 + offset);
        body.write(bitstream);
    }

    public OptionalBlock getBody()
    {
        return body;
    }

    public int getSize()
    {
        int size = 4;
        size += body.getSize();
        return size;
    }

    private int offset;
    private OptionalBlock body;
}
