/**
 * newArray makes FloatValue arrays, so getValues' cast holds, and each element of an applied list
 * must be a FloatValue.
 */
public final class FloatListField extends ArrayField
{
    public FloatListField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    protected ValueNode[] newArray(int size)
    {
        return new FloatValue[size];
    }

    public FloatValue[] getValues()
    {
        return (FloatValue[]) values;
    }
}
