/*
 * Tests ExtendedHeader. A mode-0 config must be read together with its parameters and comment
 * bytes, written back with a zero comment count, and sized in bits. Other modes read no parameters
 * and take the rate code from the sample rate, with 15 for a rate that is not in the table.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class AudioConfigTest
{
    /**
     * A mode-0 config after 5 bits of other data, so that its params start on a byte boundary (where
     * their getSize rounds from), closed by the given count of comment bytes.
     */
    private static byte[] config(int comment)
    {
        // 32 bytes is more than a config needs; the unused tail is trimmed on return.
        byte[] data = new byte[32];
        BitStream out = new BitStream(data);
        // Five filler bits, which the test skips before reading, so the header starts at bit 5.
        out.writeBits(0x15, 5);
        out.writeFlag(true);
        out.writeFlag(false);
        out.writeFlag(true);
        out.writeBits(2, 4);
        out.writeBits(1, 2);
        out.writeBits(4, 4);
        // Entry counts of the six parameter groups, and the bit width used to write each count.
        int[] counts = {3, 1, 3, 2, 2, 1};
        int[] widths = {4, 4, 4, 2, 3, 4};
        for (int i = 0; i < 6; i++)
        {
            out.writeBits(counts[i], widths[i]);
        }
        out.writeFlag(true);
        out.writeBits(9, 4);
        out.writeFlag(false);
        out.writeFlag(true);
        out.writeBits(5, 3);
        // Entries of G and H are 4 bits; the others have a flag first.
        for (int i = 0, v = 1; i < 6; i++)
        {
            for (int k = 0; k < counts[i]; k++, v++)
            {
                // v counts up across all groups, so group 0 writes 1, 2, 3 as the 5-bit values
                // 10001, 00010, 10011: the leading flag is v's low bit.
                out.writeBits(i == 3 || i == 4 ? v : (v & 1) << 4 | v, i == 3 || i == 4 ? 4 : 5);
            }
        }
        out.writeStuffing();
        out.writeBits(comment, 8);
        for (int i = 0; i < comment; i++)
        {
            out.writeBits(0xC0 + i, 8);
        }
        // Dropping whole unused bytes keeps a partly filled last byte.
        return Arrays.copyOf(data, data.length - out.bitsLeft() / 8);
    }

    @Test
    public void modeZeroReadsAndWritesParamsAndDropsTheComment()
    {
        BitStream in = new BitStream(config(2));
        // Matches the filler that config wrote, so reading begins at the header's bit offset.
        in.skip(5);
        ExtendedHeader header = new ExtendedHeader(in, 0, 0, 96000);
        // The header consumes everything, including both comment bytes.
        assertEquals(0, in.bitsLeft());
        // In mode 0 the code comes from the stream's 4-bit field, not from the 96000 passed in,
        // which would map to 0.
        assertEquals(4, header.getRateCode());
        // The same config with no comment is what the header must write back.
        byte[] expected = config(0);
        byte[] out = new byte[expected.length];
        BitStream written = new BitStream(out);
        written.writeBits(0x15, 5);
        header.writeTo(written);
        assertArrayEquals(expected, out);
        // getSize counts bits from offset 5 to the end of the last written byte.
        assertEquals(8 * out.length - 5, header.getSize());
    }

    @Test
    public void otherModesReadNoParamsAndTakeTheRateCode()
    {
        byte[] in = new byte[3];
        BitStream out = new BitStream(in);
        out.writeFlag(false);
        out.writeFlag(true);
        out.writeBits(0x2ABC, 14);
        out.writeFlag(true);
        // 44100 is entry 4 of the rate table; 44000 is absent, so the code is 15.
        int[][] rates = {{44100, 4}, {44000, 15}};
        for (int[] rate : rates)
        {
            BitStream stream = new BitStream(in);
            ExtendedHeader header = new ExtendedHeader(stream, 1, 1, rate[0]);
            // Two flags, the 14-bit field and the last flag take 17 of the 24 bits.
            assertEquals(7, stream.bitsLeft());
            assertEquals(rate[1], header.getRateCode());
            byte[] copy = new byte[3];
            header.writeTo(new BitStream(copy));
            // The 7 unused trailing bits are zero in both arrays, so the whole three bytes must
            // match.
            assertArrayEquals(in, copy);
            assertEquals(17, header.getSize());
        }
    }
}
