/*
 * Decodes and re-encodes a section made of a node index, a position, a 2-bit flag, an optional
 * 16-bit count and a typed payload. The index is looked up in the supplied table to get a
 * SerialNode. Its type code decides how the position is read and mapped, and which field code the
 * payload uses. writeBlock emits the fields in the same order from the state readBlock left, so it
 * has to follow a successful read.
 */
import java.util.Hashtable;

public class BlockLoader extends SectionBase
{
    private int index;
    private int start;
    private int end;
    private TypedNode payload;
    private int count;
    private int flag;
    private int typeCode;

    public BlockLoader()
    {
        super(0, 2);
    }

    public TypedNode getPayload()
    {
        return payload;
    }

    public int getStart()
    {
        return start;
    }

    public int getFlag()
    {
        return flag;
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
        // The table is keyed by boxed Integer, and an index with no entry throws ParseException
        // before the position is read.
        SerialNode serialNode = (SerialNode)hashtable.get(new Integer(index));
        if (serialNode == null)
        {
            throw new ParseException();
        }

        typeCode = serialNode.getTypeCode();
        start = BitUtil.readIndex(bits, typeCode, 1);
        // end, not start, selects the payload's field code and is the value writeBlock writes
        // back.
        end = BitUtil.mapCode(typeCode, start, 1);
        flag = bits.readBits(2);
        // For flag values 1 to 3 no count is present, so count keeps whatever it held before.
        if (flag == 0)
        {
            count = bits.readBits(16);
        }
        payload = (TypedNode)TypedNode.readValue(
                bits,
                parseContext,
                hashtable,
                serialNode,
                BitUtil.fieldCode(typeCode, end),
                end);
    }

    public void writeBlock(BitStream bits, ParseContext parseContext, Hashtable hashtable) throws ParseException
    {
        bits.writeBits(index, parseContext.indexBits);
        SerialNode serialNode = (SerialNode)hashtable.get(new Integer(index));
        if (serialNode == null)
        {
            throw new ParseException();
        }

        typeCode = serialNode.getTypeCode();
        // The mapped end value is written here, so a read followed by a write keeps the stored
        // position.
        BitUtil.writeIndex(bits, typeCode, 1, end);
        bits.writeBits(flag, 2);
        if (flag == 0)
        {
            bits.writeBits(count, 16);
        }
        // The payload is written under the composite kind it was read with.
        payload.writeTo(bits, serialNode, BitUtil.fieldCode(typeCode, end));
    }
}
