/*
 * Section whose whole content is one NestedRecord, built from the stream by its constructor and
 * written back by the record itself, so writeBlock needs a prior readBlock.
 */
import java.util.Hashtable;

public class NestedBlock extends SectionBase
{
    private NestedRecord record;

    public NestedBlock()
    {
        super(0, 3);
    }

    public NestedRecord getRecord()
    {
        return record;
    }

    public void readBlock(BitStream bits, ParseContext parseContext, Hashtable hashtable) throws ParseException
    {
        record = new NestedRecord(bits, parseContext, hashtable);
    }

    public void writeBlock(BitStream bits, ParseContext parseContext, Hashtable hashtable)
    {
        record.writeTo(bits, parseContext, hashtable);
    }
}
