/**
 * Boolean field of a Container node. applyValue takes a decoded BooleanValue and ignores null, so
 * the value stays as it was, false unless given to the constructor. bindState copies from a source
 * that must be a BoolField.
 */
public final class BoolField extends BaseNode
{
    private boolean value;

    public BoolField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    public BoolField(Container owner, int defIndex, int inIndex, int outIndex, String name, boolean value)
    {
        super(owner, defIndex, inIndex, outIndex, name);
        this.value = value;
    }

    public boolean getValue()
    {
        return value;
    }

    public void setValue(boolean value)
    {
        this.value = value;
    }

    public void applyValue(ValueNode node)
    {
        if (node != null)
        {
            value = ((BooleanValue) node).getValue();
        }
    }

    public void bindState(Source source)
    {
        value = ((BoolField) source).value;
    }
}
