/*
 * Holds the bytes of one block that starts with the 32-bit code 434. readFrom aligns first. If the
 * code is absent it rewinds and returns; otherwise it collects bytes up to the next 24-bit value
 * of 1 and leaves the stream at that prefix. writeTo emits nothing when empty, and getSize adds 4
 * bytes for the code.
 */
import java.util.Vector;

public class Metadata
{
    public Metadata(BitStream bitstream)
    {
        readFrom(bitstream);
    }

    public void readFrom(BitStream bitstream)
    {
        Vector buffer = null;
        bitstream.align();
        int token = bitstream.readBits(32);
        if (token != 434)
        {
            bitstream.skip(-32);
            return;
        }
        // collect bytes up to the next start code prefix
        for (buffer = new Vector(); bitstream.readBits(24) != 1; buffer.addElement(new Byte((byte)bitstream.readBits(8))))
        {
            // A probe that is not the prefix is rewound, then one data byte is taken, so the scan
            // advances a byte at a time.
            bitstream.skip(-24);
        }

        bitstream.skip(-24);
        size = buffer.size();
        data = new byte[size];
        for (int i = 0; i < size; i++)
        {
            data[i] = ((Byte)buffer.elementAt(i)).byteValue();
        }
    }

    public void writeTo(BitStream bitstream)
    {
        if (size > 0)
        {
            bitstream.align();
            bitstream.writeBits(434, 32);
            for (int i = 0; i < size; i++)
            {
                bitstream.writeBits(data[i], 8);
            }

        }
    }

    public int getSize()
    {
        return size <= 0 ? 0 : size + 4;
    }

    private int size;
    private byte data[];
}
