/*
 * Reads and writes a section of a node index, a position mapped through the indexed node's type
 * code, a 2-bit flag, and a 16-bit count present only when the flag is 0. writeBlock reuses the
 * index, end and flag left by readBlock, and both throw ParseException when the index is missing
 * from the table.
 */
import java.util.Hashtable;

public class ChunkLoader extends SectionBase
{
    private int index;
    private int start;
    private int end;
    private int count;
    private int flag;
    private int typeCode;

    public ChunkLoader()
    {
        super(1, 2);
    }

    public int getFlag()
    {
        return flag;
    }

    public int getStart()
    {
        return start;
    }

    public int getIndex()
    {
        return index;
    }

    public int getCount()
    {
        return count;
    }

    public void readBlock(BitStream bits, ParseContext parseContext, Hashtable hashtable) throws ParseException
    {
        index = bits.readBits(parseContext.indexBits);
        SerialNode serialNode = (SerialNode)hashtable.get(new Integer(index));
        if(serialNode == null)
            throw new ParseException();
        typeCode = serialNode.getTypeCode();
        start = BitUtil.readIndex(bits, typeCode, 1);
        end = BitUtil.mapCode(typeCode, start, 1);
        flag = bits.readBits(2);
        // For flag values 1 to 3 the count is absent and the field keeps its earlier value.
        if(flag == 0)
            count = bits.readBits(16);
    }

    public void writeBlock(BitStream bits, ParseContext parseContext, Hashtable hashtable) throws ParseException
    {
        bits.writeBits(index, parseContext.indexBits);
        SerialNode serialNode = (SerialNode)hashtable.get(new Integer(index));
        if(serialNode == null)
            throw new ParseException();
        typeCode = serialNode.getTypeCode();
        // writeIndex receives end, the mapped form, not the raw start value.
        BitUtil.writeIndex(bits, typeCode, 1, end);
        bits.writeBits(flag, 2);
        if(flag == 0)
            bits.writeBits(count, 16);
    }
}
