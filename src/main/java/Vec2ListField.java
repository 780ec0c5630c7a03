/**
 * A list field of 2D points: newArray creates a Vec2Value array, which lets getValues cast values
 * back, and setValue rebuilds the whole array from float pairs.
 */
public final class Vec2ListField extends ArrayField
{
    public Vec2ListField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    protected ValueNode[] newArray(int size)
    {
        return new Vec2Value[size];
    }

    public Vec2Value[] getValues()
    {
        return (Vec2Value[]) values;
    }

    public void setValue(float[][] points)
    {
        // Each row must hold at least two floats; entries past the second are ignored.
        values = newArray(points.length);
        for (int i = 0; i < points.length; i++)
        {
            values[i] = new Vec2Value(points[i][0], points[i][1]);
        }
    }
}
