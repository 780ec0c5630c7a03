/**
 * Immutable three floats; ListItem fills a, b, c from an ItemValue.
 */
public final class ColorTriple
{
    public final float a;
    public final float b;
    public final float c;

    public ColorTriple(float a, float b, float c)
    {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
