import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

public class FrameHeaderTest
{
    private static byte[] written(byte[] data, BitStream out)
    {
        // Keeps only the bytes used, since bitsLeft/8 counts whole bytes never written.
        return Arrays.copyOf(data, data.length - out.bitsLeft() / 8);
    }

    /**
     * A header of the mode with a sub header of no bytes, the metadata blocks given, then frame 257
     * whose body starts with the code followed by one byte (no frame when the code is 0).
     */
    private static byte[] stream(int mode, int code, int[]... metadata)
    {
        byte[] data = new byte[64];
        BitStream out = new BitStream(data);
        // 434 opens each metadata block and 257 opens the frame.
        out.writeStartCode(437);
        out.writeFlag(false);
        out.writeBits(mode, 4);
        out.writeFlag(true);
        out.writeBits(6, 3);
        out.writeFlag(true);
        out.writeFlag(false);
        out.writeStuffing();
        for (int[] block : metadata)
        {
            out.writeStartCode(434);
            for (int b : block)
            {
                out.writeBits(b, 8);
            }
        }
        // Code 0 writes no frame, so the stream ends after the metadata.
        if (code != 0)
        {
            out.writeStartCode(257);
            out.writeStartCode(code);
            out.writeBits(0x55, 8);
        }
        return written(data, out);
    }

    /** Reads a header from the stream, checks that it writes the expected bytes and that getSize counts them. */
    private static FrameHeader assertWrites(byte[] expected, BitStream in)
    {
        FrameHeader header = new FrameHeader(in);
        byte[] out = new byte[expected.length];
        header.write(new BitStream(out));
        assertArrayEquals(expected, out);
        // getSize counts bytes here, while the audio header counts bits.
        assertEquals(expected.length, header.getSize());
        return header;
    }

    @Test
    public void headerWithMetadataAndFrameReadsBackAsWritten()
    {
        byte[] data = new byte[64];
        BitStream out = new BitStream(data);
        out.writeStartCode(437);
        out.writeFlag(true);
        out.writeBits(9, 4);
        out.writeBits(5, 3);
        out.writeBits(1, 4);
        out.writeFlag(true);
        out.writeBits(3, 3);
        out.writeFlag(false);
        out.writeFlag(true);
        out.writeBits(0x112233, 24);
        out.writeStuffing();
        out.writeStartCode(434);
        out.writeBits(0x7A, 8);
        out.writeBits(0x7B, 8);
        out.writeBits(0xFF, 8);
        // 259 is a frame start code other than 257.
        out.writeStartCode(256 + 3);
        out.writeStartCode(0x12F);
        out.writeBits(0x80, 8);
        out.writeBits(0x00, 8);
        // The header ends here; the start code and byte after it are left for the next reader.
        byte[] header = written(data, out);
        out.writeStartCode(0x1B6);
        out.writeBits(0x55, 8);
        BitStream in = new BitStream(written(data, out));
        FrameHeader read = assertWrites(header, in);
        assertEquals(1, read.getMode());
        assertFalse(read.getBody().getBody().isRaw());
        // The trailing start code and byte, 32 + 8 = 40 bits, stay unread.
        assertEquals(40, in.bitsLeft());
    }

    /** With no metadata token, the stream is left at the start code after the header. */
    @Test
    public void modeTwoHasNoFrameBody()
    {
        byte[] header = stream(2, 0);
        byte[] in = stream(2, 288);
        BitStream stream = new BitStream(in);
        assertNull(assertWrites(header, stream).getBody());
        // Mode 2 reads no frame, so everything after the header, frame 257 included, remains.
        assertEquals(8 * (in.length - header.length), stream.bitsLeft());
    }

    @Test
    public void codeOutsideLayerRangeLeavesBlockRawAndStreamInPlace()
    {
        // 287 lies below and 304 above the range, while 288 is accepted in the other tests.
        for (int code : new int[] {287, 304})
        {
            byte[] in = stream(1, code);
            BitStream stream = new BitStream(in);
            // The header keeps the 257 start code but not the last 5 bytes, which are the code's
            // start code and its byte.
            assertTrue(assertWrites(Arrays.copyOf(in, in.length - 5), stream).getBody().getBody().isRaw());
            assertEquals(40, stream.bitsLeft());
        }
    }

    @Test
    public void lastOfTwoMetadataBlocksIsKept()
    {
        BitStream in = new BitStream(stream(1, 288, new int[] {1, 2}, new int[] {3, 4}));
        // The second metadata block replaces the first, so only 3, 4 is written back.
        assertWrites(stream(1, 288, new int[] {3, 4}), in);
    }
}
