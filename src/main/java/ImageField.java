/**
 * Adds only a constructor, which passes its indices and name to ValueField.
 */
public final class ImageField extends ValueField
{
    public ImageField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }
}
