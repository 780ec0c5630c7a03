/**
 * Reads and writes a parameter block: nine fixed-width header fields, three flag-guarded optional
 * values, six lists, then a byte-aligned extra-byte section. readFrom sizes every array from the
 * counts it has just read, and those counts also bound the loops in writeTo. Before any read,
 * every count is zero and every array is empty, so writeTo touches no array. getSize gives the
 * length in bits of what writeTo emits, assuming the block starts on a byte boundary.
 */
public class ExtendedParams
{
    public ExtendedParams()
    {
        valuesD = new byte[0];
        valuesE = new byte[0];
        valuesF = new byte[0];
        valuesG = new byte[0];
        valuesH = new byte[0];
        valuesI = new byte[0];
    }

    public void readFrom(BitStream bitstream)
    {
        kindCode = bitstream.readBits(4);
        idValue = bitstream.readBits(2);
        rateCode = bitstream.readBits(4);
        countD = bitstream.readBits(4);
        countE = bitstream.readBits(4);
        countF = bitstream.readBits(4);
        countG = bitstream.readBits(2);
        countH = bitstream.readBits(3);
        countI = bitstream.readBits(4);
        flagsD = new boolean[countD];
        valuesD = new byte[countD];
        flagsE = new boolean[countE];
        valuesE = new byte[countE];
        flagsF = new boolean[countF];
        valuesF = new byte[countF];
        valuesG = new byte[countG];
        valuesH = new byte[countH];
        flagsI = new boolean[countI];
        valuesI = new byte[countI];
        // Each optional value is present only when its flag is set; otherwise the field keeps its
        // previous value.
        hasJ = bitstream.readFlag();
        if (hasJ)
        {
            valueK = bitstream.readBits(4);
        }
        hasL = bitstream.readFlag();
        if (hasL)
        {
            valueM = bitstream.readBits(4);
        }
        hasN = bitstream.readFlag();
        if (hasN)
        {
            valueO = bitstream.readBits(2);
            flagP = bitstream.readFlag();
        }
        for (int i = 0; i < countD; i++)
        {
            flagsD[i] = bitstream.readFlag();
            // A 4-bit read is 0 to 15, so the byte cast never changes it.
            valuesD[i] = (byte)bitstream.readBits(4);
        }

        for (int i = 0; i < countE; i++)
        {
            flagsE[i] = bitstream.readFlag();
            valuesE[i] = (byte)bitstream.readBits(4);
        }

        for (int i = 0; i < countF; i++)
        {
            flagsF[i] = bitstream.readFlag();
            valuesF[i] = (byte)bitstream.readBits(4);
        }

        for (int i = 0; i < countG; i++)
        {
            valuesG[i] = (byte)bitstream.readBits(4);
        }

        for (int i = 0; i < countH; i++)
        {
            valuesH[i] = (byte)bitstream.readBits(4);
        }

        for (int i = 0; i < countI; i++)
        {
            flagsI[i] = bitstream.readFlag();
            valuesI[i] = (byte)bitstream.readBits(4);
        }

        // Alignment drops any bits left before the next byte boundary, so the 8-bit count starts
        // on a whole byte.
        bitstream.align();
        extraByteCount = bitstream.readBits(8);
        // the extra bytes are skipped
        for (int i = 0; i < extraByteCount; i++)
        {
            bitstream.readBits(8);
        }
    }

    /**
     * Emits the fields in readFrom's order, and each array must be at least as long as its count,
     * which holds after readFrom or with the constructor's zero counts.
     */
    public void writeTo(BitStream bitstream)
    {
        bitstream.writeBits(kindCode, 4);
        bitstream.writeBits(idValue, 2);
        bitstream.writeBits(rateCode, 4);
        bitstream.writeBits(countD, 4);
        bitstream.writeBits(countE, 4);
        bitstream.writeBits(countF, 4);
        bitstream.writeBits(countG, 2);
        bitstream.writeBits(countH, 3);
        bitstream.writeBits(countI, 4);
        bitstream.writeFlag(hasJ);
        if (hasJ)
        {
            bitstream.writeBits(valueK, 4);
        }
        bitstream.writeFlag(hasL);
        if (hasL)
        {
            bitstream.writeBits(valueM, 4);
        }
        bitstream.writeFlag(hasN);
        if (hasN)
        {
            bitstream.writeBits(valueO, 2);
            bitstream.writeFlag(flagP);
        }
        for (int i = 0; i < countD; i++)
        {
            bitstream.writeFlag(flagsD[i]);
            bitstream.writeBits(valuesD[i], 4);
        }

        for (int i = 0; i < countE; i++)
        {
            bitstream.writeFlag(flagsE[i]);
            bitstream.writeBits(valuesE[i], 4);
        }

        for (int i = 0; i < countF; i++)
        {
            bitstream.writeFlag(flagsF[i]);
            bitstream.writeBits(valuesF[i], 4);
        }

        for (int i = 0; i < countG; i++)
        {
            bitstream.writeBits(valuesG[i], 4);
        }

        for (int i = 0; i < countH; i++)
        {
            bitstream.writeBits(valuesH[i], 4);
        }

        for (int i = 0; i < countI; i++)
        {
            bitstream.writeFlag(flagsI[i]);
            bitstream.writeBits(valuesI[i], 4);
        }

        bitstream.align();
        // The extra byte count is written as zero, so no extra bytes follow.
        bitstream.writeBits(0, 8);
    }

    public int getKindCode()
    {
        return kindCode;
    }

    public int getSize()
    {
        // The 34 bits are the nine header fields (4+2+4+4+4+4+2+3+4 = 31) plus the three presence
        // flags. Example: hasJ set, countD 2, countG 1 gives 34 + 4 + 10 + 4 = 52, then 56 after
        // rounding, then 64 bits.
        int size = 34;

        if (hasJ)
        {
            size += 4;
        }

        if (hasL)
        {
            size += 4;
        }

        if (hasN)
        {
            size += 3;
        }

        size = size + 5 * (countD + countE + countF + countI) + 4 * (countG + countH);
        // rounded up to whole bytes, plus the extra byte count
        size += 7;
        // Masking with -8 clears the low three bits, so adding 7 first gives a round-up to a
        // multiple of 8.
        size &= -8;
        size += 8;

        return size;
    }

    public int getRateCode()
    {
        return rateCode;
    }

    public void setIdValue(int v)
    {
        idValue = v;
    }

    /**
     * Values set here and through setIdValue last only until the next readFrom overwrites them.
     */
    public void setRateCode(int code)
    {
        rateCode = code;
    }

    private int kindCode;
    private int idValue;
    private int rateCode;
    private int countD;
    private int countE;
    private int countF;
    private int countG;
    private int countH;
    private int countI;
    private boolean flagsD[] =
            new boolean[0];
    private byte valuesD[];
    private boolean flagsE[] =
            new boolean[0];
    private byte valuesE[];
    private boolean flagsF[] =
            new boolean[0];
    private byte valuesF[];
    private byte valuesG[];
    private byte valuesH[];
    private boolean flagsI[] =
            new boolean[0];
    private byte valuesI[];
    private boolean hasJ;
    private int valueK;
    private boolean hasL;
    private int valueM;
    private boolean hasN;
    private int valueO;
    private boolean flagP;
    private int extraByteCount;
}
