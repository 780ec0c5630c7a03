import java.io.ByteArrayOutputStream;

/**
 * A layer header kept as read: its start code (0x120 to 0x12F) and the bytes up to the next start
 * code prefix or the end of the stream.
 */
public class LayerHeader
        implements HeaderCodec
{
    private int startCode;
    private byte[] data = new byte[0];

    public void readFrom(BitStream bitstream)
    {
        startCode = bitstream.readBits(32);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (bitstream.bitsLeft() >= 8)
        {
            // With fewer than 24 bits left no prefix can start, so the rest is copied.
            if (bitstream.bitsLeft() >= 24)
            {
                // Peeks at 24 bits and steps back, so a 00 00 01 prefix stays in the stream for
                // the next reader.
                int prefix = bitstream.readBits(24);
                bitstream.skip(-24);
                if (prefix == 1)
                {
                    break;
                }
            }
            bytes.write(bitstream.readBits(8));
        }
        data = bytes.toByteArray();
    }

    public void writeTo(BitStream bitstream)
    {
        // writeStartCode aligns first, so the header starts on a byte boundary.
        bitstream.writeStartCode(startCode);
        for (int i = 0; i < data.length; i++)
        {
            // writeBits keeps the low 8 bits, so a negative byte goes out unchanged.
            bitstream.writeBits(data[i], 8);
        }
    }

    /**
     * In bytes: the 4-byte start code plus the data.
     */
    public int getSize()
    {
        return 4 + data.length;
    }
}
