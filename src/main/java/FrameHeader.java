/**
 * Parses a frame header in this order: a 32-bit start code that is read and discarded, an optional
 * 7-bit extension, a 4-bit mode, and a sub-header for modes 1 and 2. Padding up to the next start
 * code prefix, any metadata blocks and, for mode 1, a Frame body follow. With isNull true, no
 * header bits are read and the stream is treated as mode 1, going straight to the Frame. write
 * emits the same structure with a fixed start code, and getSize totals it in bytes.
 */
public class FrameHeader
{
    public FrameHeader(BitStream bitstream)
    {
        hasHeader = false;
        hasSub = false;
        read(bitstream);
    }

    public FrameHeader(BitStream bitstream, boolean isNull)
    {
        hasHeader = false;
        hasSub = false;
        readFields(bitstream, isNull);
    }

    public void read(BitStream bitstream)
    {
        readFields(bitstream, false);
    }

    private void readFields(BitStream bitstream, boolean isNull)
    {
        if (!isNull)
        {
            // The start code's value is not kept, and write always emits 437 in its place.
            bitstream.readBits(32);
            hasHeader = bitstream.readFlag();
            if (hasHeader)
            {
                extraBits = bitstream.readBits(4);
                extraCount = bitstream.readBits(3);
            }
            mode = bitstream.readBits(4);
            // Only modes 1 and 2 carry a sub-header; any other mode goes straight to padding.
            switch (mode)
            {
                default:
                    break;

                case 1:
                case 2:
                    readSubHeader(bitstream);
                    break;
            }
            skipPadding(bitstream);
            // Each following 32-bit word equal to 434 starts a metadata block and is rewound so
            // Metadata reads the code itself. Each block replaces the previous one, so only the
            // last is kept.
            while (bitstream.readBits(32) == 434)
            {
                bitstream.skip(-32);
                metadata = new Metadata(bitstream);
            }
            // Rewind the 32 bits read by the last loop test.
            bitstream.skip(-32);
        } else
        {
            hasHeader = false;
            mode = 1;
            hasSub = false;
        }
        // Only mode 1 has a body; for other modes body stays null, and write and getSize skip it.
        switch (mode)
        {
            default:
                break;

            case 1:
                body = new Frame(bitstream);
                break;
        }
    }

    private void readSubHeader(BitStream bitstream)
    {
        hasSub = bitstream.readFlag();
        if (hasSub)
        {
            subMode = bitstream.readBits(3);
            subFlag1 = bitstream.readFlag();
            subFlag2 = bitstream.readFlag();
            if (subFlag2)
            {
                subA = bitstream.readBits(8);
                subB = bitstream.readBits(8);
                subC = bitstream.readBits(8);
            }
        }
    }

    public void write(BitStream bitstream)
    {
        bitstream.writeStartCode(437);
        bitstream.writeFlag(hasHeader);
        if (hasHeader)
        {
            bitstream.writeBits(extraBits, 4);
            bitstream.writeBits(extraCount, 3);
        }
        bitstream.writeBits(mode, 4);
        switch (mode)
        {
            default:
                break;

            case 1:
            case 2:
                writeSubHeader(bitstream);
                break;
        }
        bitstream.writeStuffing();
        // When no metadata block was read, nothing is written here.
        if (metadata != null)
        {
            metadata.writeTo(bitstream);
        }
        switch (mode)
        {
            default:
                break;

            case 1:
                body.write(bitstream);
                break;
        }
    }

    private void writeSubHeader(BitStream bitstream)
    {
        bitstream.writeFlag(hasSub);
        if (hasSub)
        {
            bitstream.writeBits(subMode, 3);
            bitstream.writeFlag(subFlag1);
            bitstream.writeFlag(subFlag2);
            if (subFlag2)
            {
                bitstream.writeBits(subA, 8);
                bitstream.writeBits(subB, 8);
                bitstream.writeBits(subC, 8);
            }
        }
    }

    public Frame getBody()
    {
        return body;
    }

    public int getMode()
    {
        return mode;
    }

    public int getSize()
    {
        // 33 bits cover the start code and the hasHeader flag, 7 more the extension, 4 the mode.
        // Example: no extension, mode 1, hasSub set, subFlag2 clear: 33 + 4 + 6 = 43 bits, and (43
        // + 7) / 8 = 6 bytes before metadata and body.
        int size = 33 + (hasHeader ? 7 : 0);
        size += 4;
        switch (mode)
        {
            default:
                break;

            case 1:
            case 2:
                size += getSubHeaderSize();
                break;
        }
        size = (size + 7) / 8;
        if (metadata != null)
        {
            size += metadata.getSize();
        }
        switch (mode)
        {
            default:
                break;

            case 1:
                size += body.getSize();
                break;
        }
        return size;
    }

    private int getSubHeaderSize()
    {
        // 1 bit is for hasSub, then 5 for subMode and the two flags, then 24 for the three 8-bit
        // fields.
        return 1 + (hasSub ? 5 + (subFlag2 ? 24 : 0) : 0);
    }

    // advances to the next start code prefix
    private void skipPadding(BitStream bitstream)
    {
        // After aligning, each failed 24-bit probe is rewound by 16 bits, a net advance of one
        // byte. The scan stops at a 24-bit value of 1 or once fewer than 32 bits remain. After a
        // match, the final rewind leaves the stream at the prefix's first byte.
        for (bitstream.align(); bitstream.bitsLeft() >= 32 && bitstream.readBits(24) != 1; bitstream.skip(-16))
        {
        }
        bitstream.skip(-24);
    }

    private boolean hasHeader;
    private int extraBits;
    private int extraCount;
    private int mode;
    private boolean hasSub;
    private int subMode;
    private boolean subFlag1;
    private boolean subFlag2;
    private int subA;
    private int subB;
    private int subC;
    private Metadata metadata;
    private Frame body;
}
