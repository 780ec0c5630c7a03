/**
 * A box laid out by the host: position, size, padding and margins.
 */
public class LayoutInfo
{
    private final float left;
    private final float top;
    private final float width;
    private final float height;
    /**
     * Arrays of four: left, top, right, bottom. They are kept, not copied.
     */
    private final int[] padding;
    private final int[] margins;

    /**
     * Padding and margins are given as left, top, right, bottom.
     */
    public LayoutInfo(float left, float top, float width, float height, int[] padding, int[] margins)
    {
        // Width and height are not checked; a zero or negative size contains no point.
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.margins = margins;
    }

    public float left()
    {
        return left;
    }

    public float top()
    {
        return top;
    }

    public float width()
    {
        return width;
    }

    public float height()
    {
        return height;
    }

    public int padLeft()
    {
        // Throws when padding has fewer than four entries.
        return padding[0];
    }

    public int padTop()
    {
        return padding[1];
    }

    public int padRight()
    {
        return padding[2];
    }

    public int padBottom()
    {
        return padding[3];
    }

    public int marginLeft()
    {
        return margins[0];
    }

    public int marginTop()
    {
        return margins[1];
    }

    public int marginRight()
    {
        return margins[2];
    }

    public int marginBottom()
    {
        return margins[3];
    }

    /**
     * True for a point inside the box: from its left and top edges up to, not on, its right and
     * bottom edges.
     */
    public boolean contains(int x, int y)
    {
        // A box with left 2 and width 3 holds x 2, 3 and 4, but not 5.
        return x >= left && x < left + width && y >= top && y < top + height;
    }
}
