/**
 * A ValueField holding a 2D point; setValue replaces the stored value with a new Vec2Value.
 */
public final class Vec2Field extends ValueField
{
    public Vec2Field(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    public void setValue(float x, float y)
    {
        value = new Vec2Value(x, y);
    }
}
