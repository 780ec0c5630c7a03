/*
 * Turns a fraction arriving at in-index 0 into a color. interpolate finds the two key times around
 * the fraction and blends their colors in HSB space. The result is stored in the color output and
 * sent with update. Fractions at or below the first key give the first color, and those at or past
 * the last key give the last. Other inputs are accepted and ignored.
 */
import java.awt.Color;

/**
 * Interpolates a color between key colors, blending in HSB space.
 */
public final class mk extends InterpolatorNode implements EventSink, EventSource
{
    public final FloatField fraction = new FloatField(this, -1, 0, -1, null);
    public final FloatListField keys = new FloatListField(this, 0, 1, 0, null);
    public final ColorListField keyColors = new ColorListField(this, 1, 2, 1, null);
    public final ColorNode color = new ColorNode(this, -1, -1, 2, null);

    public mk()
    {
        super();
    }

    public boolean handleEvent(int state, FieldEvent event)
    {
        switch (event.getInIndex())
        {
            case 0:
                float t = fraction.getValue();
                FloatValue[] values = keys.getValues();
                ColorValue[] colors = keyColors.getValues();
                float[] rgb = interpolate(t, values, colors);
                color.setRgb(rgb);
                color.update(state, null);
                return true;
            default:
                return true;
        }
    }

    public float[] interpolate(float driver, FloatValue[] times, ColorValue[] values)
    {
        // Keys are scanned in order, so they are expected to ascend with one color each; an empty
        // key array throws here.
        if (driver <= times[0].getValue()) return values[0].getRgb();
        for (int i = 1; i < times.length; i++)
        {
            if (driver < times[i].getValue())
            {
                return lerpRgb(driver, times[i - 1].getValue(), times[i].getValue(),
                    values[i - 1].getRgb(), values[i].getRgb());
            }
        }
        return values[times.length - 1].getRgb();
    }

    private static float lerp(float x, float x0, float x1, float y0, float y1)
    {
        return (y1 - y0) * (x - x0) / (x1 - x0) + y0;
    }

    private static float[] lerpVec(float t, float t0, float t1, float[] a, float[] b)
    {
        return new float[]{lerp(t, t0, t1, a[0], b[0]), lerp(t, t0, t1, a[1], b[1]), lerp(t, t0, t1, a[2], b[2])};
    }

    /**
     * Interpolate between two RGB endpoints in HSB space, then convert
     * back to RGB.
     */
    private static float[] lerpRgb(float t, float t0, float t1, float[] a, float[] b)
    {
        // Channels in the range 0 to 1 are scaled to 0 to 255 and truncated, so 0.5 becomes 127.
        float[] aHsb = Color.RGBtoHSB((int) (a[0] * 255), (int) (a[1] * 255), (int) (a[2] * 255), null);
        float[] bHsb = Color.RGBtoHSB((int) (b[0] * 255), (int) (b[1] * 255), (int) (b[2] * 255), null);
        // Hue is blended linearly without wrapping, so from hue 0.9 to hue 0.1 the midpoint is 0.5
        // rather than passing through 0.
        float[] rgbHsb = lerpVec(t, t0, t1, aHsb, bHsb);
        int rgb = Color.HSBtoRGB(rgbHsb[0], rgbHsb[1], rgbHsb[2]);
        // HSBtoRGB packs the color into an int; each byte is shifted out and scaled back to the
        // range 0 to 1.
        return new float[]{((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f};
    }
}
