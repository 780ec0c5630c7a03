/**
 * A ValueField that adds nothing beyond its own distinct class.
 */
public final class RotationField extends ValueField
{
    public RotationField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }
}
