/*
 * Section holding only a node index, read and written as parseContext.indexBits bits; the node
 * table is not consulted.
 */
import java.util.Hashtable;

public class IndexBlock extends SectionBase
{
    private int index;

    public IndexBlock()
    {
        super(1, 0);
    }

    public int getIndex()
    {
        return index;
    }

    public void writeBlock(BitStream bits, ParseContext parseContext, Hashtable hashtable)
    {
        bits.writeBits(index, parseContext.indexBits);
    }

    public void readBlock(BitStream bits, ParseContext parseContext, Hashtable hashtable)
    {
        index = bits.readBits(parseContext.indexBits);
    }
}
