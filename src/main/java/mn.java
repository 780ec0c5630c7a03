/**
 * Interpolates a set of 2D points between key point sets; each key owns
 * an equal share of the key values.
 */
public final class mn extends InterpolatorNode implements EventSink, EventSource
{
    public final FloatField fraction = new FloatField(this, -1, 0, -1, null);
    public final FloatListField keys = new FloatListField(this, 0, 1, 0, null);
    public final Vec2ListField keyPoints = new Vec2ListField(this, 1, 2, 1, null);
    public final Vec2ListField value = new Vec2ListField(this, -1, -1, 2, null);

    public mn()
    {
        super();
    }

    /**
     * Only in-index 0 (fraction) triggers: the interpolated rows replace value and are sent with
     * the event state; other inputs are accepted and ignored.
     */
    public boolean handleEvent(int state, FieldEvent event)
    {
        switch (event.getInIndex())
        {
            case 0:
                float t = fraction.getValue();
                FloatValue[] values = keys.getValues();
                Vec2Value[] points = keyPoints.getValues();
                float[][] matrix = interpolateMatrix(t, values, points);
                value.setValue(matrix);
                value.update(state, null);
                return true;
            default:
                return true;
        }
    }

    public float[][] interpolateMatrix(float driver, FloatValue[] values, Vec2Value[] points)
    {
        // Each key owns points.length / keys.length consecutive points. With 3 keys and 12 points,
        // each key has 4, and key i starts at 4 * i. With 13 points, the last point is never read.
        int dim = points.length / values.length;
        // At or below the first key, and at or past the last, that key's points are returned
        // without blending.
        if (driver <= values[0].getValue()) return copyRows(points, 0, dim);
        for (int i = 1; i < values.length; i++)
        {
            if (driver < values[i].getValue())
            {
                return lerpRows(driver, values[i - 1].getValue(), values[i].getValue(),
                    points, (i - 1) * dim, points, i * dim, dim);
            }
        }
        return copyRows(points, dim * (values.length - 1), dim);
    }

    /**
     * Straight-line interpolation: x = 0.25 between 0 and 1, with y going from 2 to 6, gives 3.
     */
    public static float lerp(float x, float x0, float x1, float y0, float y1)
    {
        return (y1 - y0) * (x - x0) / (x1 - x0) + y0;
    }

    /**
     * Blends dim points taken pairwise from index i0 in the first array and i1 in the second, one
     * x and y per row.
     */
    public static float[][] lerpRows(float driver, float t0, float t1, Vec2Value[] pts0, int i0, Vec2Value[] pts1, int i1, int dim)
    {
        float[][] rows = new float[dim][];
        for (int i = 0; i < dim; i++)
        {
            float[] a = pts0[i0 + i].getValue();
            float[] b = pts1[i1 + i].getValue();
            rows[i] = new float[]{lerp(driver, t0, t1, a[0], b[0]), lerp(driver, t0, t1, a[1], b[1])};
        }
        return rows;
    }

    /**
     * Gathers dim consecutive points starting at start, one per row, without blending.
     */
    public static float[][] copyRows(Vec2Value[] pts, int start, int dim)
    {
        float[][] rows = new float[dim][];
        for (int i = 0; i < dim; i++) rows[i] = pts[start + i].getValue();
        return rows;
    }
}
