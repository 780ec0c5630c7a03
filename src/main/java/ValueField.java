/**
 * A field that keeps its slot's decoded value as it is.
 */
public abstract class ValueField extends BaseNode
{
    protected ValueNode value;

    public ValueField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    public void applyValue(ValueNode node)
    {
        // A null node keeps the current value, so an absent slot clears nothing.
        if (node != null)
        {
            value = node;
        }
    }

    public void bindState(Source source)
    {
        // Shares the source's node, not a copy; a source that is not a ValueField makes the cast
        // throw.
        value = ((ValueField) source).value;
    }
}
