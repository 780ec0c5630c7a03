/**
 * One bit position over a byte array, most significant bit first, for reading and for writing.
 * Reading past the end throws IndexOutOfBoundsException.
 */
public class BitStream
{
    private final byte[] data;
    private int position;

    public BitStream(byte[] data)
    {
        this.data = data;
    }

    /**
     * Reads n bits, at most 32, as an unsigned value (32 bits fill the whole int).
     */
    public int readBits(int n)
    {
        // Checked before reading, so a failed read leaves the position where it was.
        if (n > bitsLeft())
        {
            throw new IndexOutOfBoundsException("read past the end of the stream");
        }
        int value = 0;
        for (int i = 0; i < n; i++, position++)
        {
            // position >> 3 is the byte and 7 - (position & 7) the bit from the top: position 10
            // is bit 5 of byte 1.
            value = (value << 1) | ((data[position >> 3] >> (7 - (position & 7))) & 1);
        }
        return value;
    }

    public boolean readFlag()
    {
        return readBits(1) == 1;
    }

    /**
     * 8-bit characters up to a 0 byte, which is consumed.
     */
    public String readString()
    {
        StringBuilder s = new StringBuilder();
        for (int c = readBits(8); c != 0; c = readBits(8))
        {
            // Each byte becomes the char of the same value, 1 to 255.
            s.append((char) c);
        }
        return s.toString();
    }

    /**
     * Moves by n bits, back when n is negative.
     */
    public void skip(int n)
    {
        // Not checked here; the position may leave the array, and only a later read or write
        // fails.
        position += n;
    }

    public void align()
    {
        // Rounds up to a multiple of 8: 13 becomes 16, 16 stays 16.
        position = (position + 7) & ~7;
    }

    public int bitsLeft()
    {
        return data.length * 8 - position;
    }

    /**
     * Writes the low n bits of v.
     */
    public void writeBits(int v, int n)
    {
        // Most significant bit first; 0 bits are cleared too, so earlier content is overwritten.
        for (int i = n - 1; i >= 0; i--, position++)
        {
            int mask = 0x80 >> (position & 7);
            if (((v >>> i) & 1) != 0)
            {
                data[position >> 3] |= mask;
            } else
            {
                data[position >> 3] &= ~mask;
            }
        }
    }

    public void writeFlag(boolean b)
    {
        writeBits(b ? 1 : 0, 1);
    }

    public void writeString(String s)
    {
        for (int i = 0; i < s.length(); i++)
        {
            // Only the low 8 bits of each char go out, and a 0 char reads back as the end.
            writeBits(s.charAt(i), 8);
        }
        writeBits(0, 8);
    }

    public void writeStartCode(int code)
    {
        align();
        writeBits(code, 32);
    }

    /**
     * Pads with zero bits to the next byte boundary.
     */
    public void writeStuffing()
    {
        while ((position & 7) != 0)
        {
            writeBits(0, 1);
        }
    }
}
