import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class FrameHeaderTest
{
    /** A header of mode 1 with no sub header, a metadata block, then a frame whose body is a layer header. */
    private static byte[] headerBytes()
    {
        byte[] data = new byte[32];
        BitStream out = new BitStream(data);
        out.writeStartCode(437);
        out.writeFlag(false);
        out.writeBits(1, 4);
        out.writeFlag(false);
        out.writeStuffing();
        out.writeStartCode(434);
        out.writeBits(0x7A, 8);
        out.writeBits(0x7B, 8);
        out.writeStartCode(256 + 3);
        out.writeStartCode(0x120);
        out.writeBits(0x55, 8);
        return Arrays.copyOf(data, 20);
    }

    @Test
    public void headerWithMetadataAndFrameReadsBackAsWritten()
    {
        byte[] in = headerBytes();
        FrameHeader header = new FrameHeader(new BitStream(in));
        assertEquals(1, header.getMode());
        byte[] out = new byte[in.length];
        header.write(new BitStream(out));
        assertArrayEquals(in, out);
        assertEquals(in.length, header.getSize());
    }
}
