public final class ItemEntry extends BaseNode
        implements Item
{
    private int value;

    /**
     * The value is taken as an int, so int and float callers both fit.
     */
    public ItemEntry(Container owner, int defIndex, int inIndex, int outIndex, String name, float value)
    {
        super(owner, defIndex, inIndex, outIndex, name);
        // The cast drops the fraction toward zero: 2.7 becomes 2, -2.7 becomes -2.
        this.value = (int) value;
    }

    public int getValue()
    {
        return value;
    }

    public void applyValue(ValueNode node)
    {
        if (node != null)
        {
            // A decoded float is cut the same way.
            value = (int) ((FloatValue) node).getValue();
        }
    }

    public void bindState(Source source)
    {
        value = ((Item) source).getValue();
    }
}
