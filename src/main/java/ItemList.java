/*
 * List node whose contents are ItemEntry objects kept in one Vector. The contents are replaced
 * wholesale from a ListValue of FloatValue elements, from an int array or from another
 * ArraySource. They are read back as an Item array, as ints or as the live Vector. Every entry is
 * created detached, with null parent and name and -1 for all three indices.
 */
import java.util.Vector;

public final class ItemList extends VectorNode
        implements ArraySource
{

    public ItemList(Container parent, int defIndex, int inIndex, int outIndex, String name)
    {
        super(parent, defIndex, inIndex, outIndex, name);
        items = new Vector();
    }

    /**
     * The target must be a FloatValue or the cast throws ClassCastException.
     */
    public BaseNode createItem(ValueNode target)
    {
        FloatValue valueNode = (FloatValue)target;
        return new ItemEntry(
                null,
                -1, -1, -1,
                null,
                valueNode.getValue());
    }

    public void applyValue(ValueNode valueNode)
    {
        ListValue list = (ListValue)valueNode;
        // Clearing first means a null list leaves the node empty instead of keeping old entries.
        items.removeAllElements();
        if (list != null)
        {
            int size = list.size();
            for (int i = 0; i < size; i++)
            {
                FloatValue floatValue = (FloatValue)list.get(i);
                items.addElement(new ItemEntry(
                        null, -1, -1, -1, null,
                        floatValue.getValue()));
            }
        }
    }

    public Item[] toArray()
    {
        // The array is new on each call, but it holds the same entry objects as the Vector.
        Item[] result = new Item[items.size()];
        items.copyInto(result);
        return result;
    }

    public Vector getItems()
    {
        // Returns the live Vector, so changes made through it change this node.
        return items;
    }

    public int[] getValues()
    {
        int[] values = new int[items.size()];
        // Filling from the end still puts each value at its own index, so the result follows the
        // Vector's order.
        for (int i = items.size() - 1; i >= 0; i--)
        {
            values[i] = ((ItemEntry)items.elementAt(i)).getValue();
        }
        return values;
    }

    public void setValues(int[] values)
    {
        items.removeAllElements();
        for (int i = 0; i < values.length; i++)
        {
            items.addElement(new ItemEntry(
                    null, -1, -1, -1, null, values[i]));
        }
    }

    public void bindState(Source source)
    {
        items.removeAllElements();
        // The source must be an ArraySource, and only each item's value is copied, into new
        // entries.
        Item[] others = ((ArraySource)source).toArray();
        for (int i = 0; i < others.length; i++)
        {
            items.addElement(new ItemEntry(null, -1, -1, -1, null, others[i].getValue()));
        }
    }

    private final Vector items;
}
