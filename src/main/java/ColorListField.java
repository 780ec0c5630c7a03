/**
 * newArray makes ColorValue arrays, so getValues' cast holds, and each element of an applied list
 * must be a ColorValue.
 */
public final class ColorListField extends ArrayField
{
    public ColorListField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    protected ValueNode[] newArray(int size)
    {
        return new ColorValue[size];
    }

    public ColorValue[] getValues()
    {
        return (ColorValue[]) values;
    }
}
