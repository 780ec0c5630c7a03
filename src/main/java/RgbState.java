/**
 * A Source whose current color can be read as an RGB float array.
 */
public interface RgbState extends Source
{
    public abstract float[] getRgb();
}
