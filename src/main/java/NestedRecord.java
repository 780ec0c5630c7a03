import java.util.Hashtable;

/**
 * One node read as the root of its own tree.
 */
public class NestedRecord
{
    private final SerialNode node;

    public NestedRecord(BitStream bits, ParseContext parseContext, Hashtable hashtable) throws ParseException
    {
        // No parent and composite 0, as for a root.
        node = SerialNode.create(bits, parseContext, hashtable, null, 0);
    }

    public SerialNode getNode()
    {
        return node;
    }

    public void writeTo(BitStream bits, ParseContext parseContext, Hashtable hashtable)
    {
        node.write(bits);
    }
}
