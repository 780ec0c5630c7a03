/**
 * A ValueField that adds nothing beyond its own distinct class.
 */
public final class Vec3Field extends ValueField
{
    public Vec3Field(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }
}
