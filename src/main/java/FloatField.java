/**
 * Float field of a Container node. applyValue takes a decoded FloatValue and ignores null, so the
 * value stays as it was, 0 unless given to the constructor. bindState copies from a source that
 * must be a FloatField.
 */
public final class FloatField extends BaseNode
{
    private float value;

    public FloatField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    public FloatField(Container owner, int defIndex, int inIndex, int outIndex, String name, float value)
    {
        super(owner, defIndex, inIndex, outIndex, name);
        this.value = value;
    }

    public float getValue()
    {
        return value;
    }

    public void setValue(float value)
    {
        this.value = value;
    }

    public void applyValue(ValueNode node)
    {
        if (node != null)
        {
            value = ((FloatValue) node).getValue();
        }
    }

    public void bindState(Source source)
    {
        value = ((FloatField) source).value;
    }
}
