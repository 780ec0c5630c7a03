/*
 * Holds a list slot's elements in order. The stream constructor reads a 1 flag and then one
 * element through TypedNode.readValue until it meets a 0 flag. writeTo emits the same framing, so
 * an empty list is a single 0 bit, and two 32-bit elements take 1+32+1+32+1 = 67 bits. The
 * SerialNode constructor starts a list holding that node alone.
 */
import java.util.Hashtable;
import java.util.Vector;

/**
 * The values of a list slot. On the wire each element follows a 1 flag, and a 0 flag closes the
 * list.
 */
public class ListValue extends ValueNode
{
    private final Vector values = new Vector();

    public ListValue(BitStream stream, ParseContext context, Hashtable nodeTable, SerialNode parentNode,
                     int compositeKind, int slotIndex) throws ParseException
    {
        while (stream.readFlag())
        {
            values.addElement(TypedNode.readValue(stream, context, nodeTable, parentNode, compositeKind,
                    slotIndex));
        }
    }

    public ListValue(SerialNode node)
    {
        values.addElement(node);
    }

    public void add(ValueNode value)
    {
        values.addElement(value);
    }

    public void add(ValueNode value, int index)
    {
        // The index must be between 0 and size(), or Vector throws ArrayIndexOutOfBoundsException.
        values.insertElementAt(value, index);
    }

    public int size()
    {
        return values.size();
    }

    public ValueNode get(int i)
    {
        return (ValueNode) values.elementAt(i);
    }

    public void writeTo(BitStream stream, SerialNode parentNode, int compositeKind)
    {
        for (int i = 0; i < values.size(); i++)
        {
            stream.writeFlag(true);
            get(i).writeTo(stream, parentNode, compositeKind);
        }
        stream.writeFlag(false);
    }
}
