/**
 * Holds either nothing (raw) or a LayerHeader, chosen by peeking at the next 32-bit code. A raw
 * block writes no bits and has size 0.
 */
public class OptionalBlock
{
    public OptionalBlock()
    {
        raw = true;
    }

    public OptionalBlock(BitStream bitstream)
    {
        read(bitstream);
    }

    public void read(BitStream bitstream)
    {
        // With exactly 32 bits or fewer left, nothing is peeked and the block is raw.
        if (bitstream.bitsLeft() > 32)
        {
            // peek at the next code without consuming it
            int code = bitstream.readBits(32);
            bitstream.skip(-32);
            // The 16 codes from 288 to 303 inclusive select a LayerHeader, and any other code
            // leaves the stream untouched.
            if (code >= 288 && code <= 303)
            {
                raw = false;
                payload = new LayerHeader();
                payload.readFrom(bitstream);
            } else
            {
                raw = true;
            }
        } else
        {
            raw = true;
        }
    }

    public void write(BitStream bitstream)
    {
        if (!raw)
        {
            payload.writeTo(bitstream);
        }
    }

    public boolean isRaw()
    {
        return raw;
    }

    public int getSize()
    {
        return raw ? 0 : payload.getSize();
    }

    private boolean raw;
    private LayerHeader payload;
}
