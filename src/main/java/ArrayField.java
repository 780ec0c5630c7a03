/**
 * A field holding the elements of its slot's decoded list.
 */
public abstract class ArrayField extends BaseNode
{
    /**
     * Starts as an empty array, so values is not null before a value is applied.
     */
    protected ValueNode[] values = newArray(0);

    public ArrayField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    /** An array of the element class. */
    protected abstract ValueNode[] newArray(int size);

    /**
     * A null node keeps the old elements; otherwise a new array of the list's size replaces them.
     */
    public void applyValue(ValueNode node)
    {
        if (node != null)
        {
            ListValue list = (ListValue) node;
            values = newArray(list.size());
            for (int i = 0; i < values.length; i++)
            {
                values[i] = list.get(i);
            }
        }
    }

    public void bindState(Source source)
    {
        // Shares the source's array instead of copying it.
        values = ((ArrayField) source).values;
    }
}
