/**
 * Encodes a header of two flags, an optional 14-bit count, a compression flag and, only when mode
 * is 0, an ExtendedParams block. Reading and writing follow the same field order, and getSize
 * returns the total in bits.
 */
public class ExtendedHeader
        implements HeaderCodec
{

    public ExtendedHeader(BitStream bitstream, int idValue, int frameType, int sampleRate)
    {
        // mode is set before readFrom, because params are read only when mode is 0. In that case
        // params.readFrom overwrites the rateCode and idValue set here.
        mode = frameType;
        params.setRateCode(Rate.codeOf(sampleRate));
        params.setIdValue(idValue);
        readFrom(bitstream);
    }

    /**
     * Mode 0 means writeTo and getSize include params, which starts with zero counts and empty
     * arrays.
     */
    public ExtendedHeader()
    {
        mode = 0;
        hasSizeField = false;
        hasExtraBits = false;
    }

    public void readFrom(BitStream bitstream)
    {
        hasSizeField = bitstream.readFlag();
        hasExtraBits = bitstream.readFlag();
        // extraBitCount is read only when flagged and otherwise keeps its previous value.
        if (hasExtraBits)
        {
            extraBitCount = bitstream.readBits(14);
        }
        isCompressed = bitstream.readFlag();
        if (mode == 0)
        {
            params.readFrom(bitstream);
        }
    }

    public void writeTo(BitStream bitstream)
    {
        bitstream.writeFlag(hasSizeField);
        bitstream.writeFlag(hasExtraBits);
        if (hasExtraBits)
        {
            bitstream.writeBits(extraBitCount, 14);
        }
        bitstream.writeFlag(isCompressed);
        if (mode == 0)
        {
            params.writeTo(bitstream);
        }
    }

    public int getSize()
    {
        // The 3 bits are the three flags. Example: mode 0, no extra bits and an empty params block
        // give 3 + 48 = 51 bits.
        int size = 3;
        if (hasExtraBits)
        {
            size += 14;
        }
        if (mode == 0)
        {
            size += params.getSize();
        }
        return size;
    }

    /**
     * With a mode other than 0, params is never read, so the kind code stays 0 and the rate code
     * is the one set in the constructor.
     */
    public int getKindCode()
    {
        return params.getKindCode();
    }

    public int getRateCode()
    {
        return params.getRateCode();
    }

    private int mode;
    private boolean hasSizeField;
    private boolean hasExtraBits;
    private int extraBitCount;
    private boolean isCompressed;
    public ExtendedParams params = new ExtendedParams();
}
