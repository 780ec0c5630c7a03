/**
 * Node holding one public double value. The value is set by the constructor or setValue, copied
 * from another DoubleSource in bindState, or taken from an ArrayValue in applyValue. The static
 * helpers perform those two conversions without an instance.
 */
public final class DoubleValue extends BaseNode
        implements DoubleSource
{
    public DoubleValue(Container parent, int defIndex, int inIndex, int outIndex, String name)
    {
        super(parent, defIndex, inIndex, outIndex, name);
    }

    public DoubleValue(Container parent, int defIndex, int inIndex, int outIndex, String name, double d)
    {
        super(parent, defIndex, inIndex, outIndex, name);
        value = d;
    }

    public double getValue()
    {
        return value;
    }

    public void setValue(double d)
    {
        value = d;
    }

    public void bindState(Source source)
    {
        value = ((DoubleSource)source).getValue();
    }

    public void applyValue(ValueNode valueNode)
    {
        // A null value node leaves the current value unchanged.
        if (valueNode != null)
        {
            value = ((ArrayValue)valueNode).doubleValue();
        }
    }

    public static double readValue(ValueNode valueNode)
    {
        return ((ArrayValue)valueNode).doubleValue();
    }

    public static double extractValue(Source source)
    {
        return ((DoubleSource)source).getValue();
    }

    public double value;
}
