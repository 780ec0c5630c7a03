/*
 * Holds an RGB color as three floats clamped to the 0 to 1 range and exposes it as an AWT Color.
 * It takes new values from ColorValue nodes via applyValue and from other RgbState sources via
 * bindState, and compares itself against either kind.
 */
import java.awt.Color;

public final class ColorNode
        extends BaseNode
        implements RgbState {

    /**
     * Always length 3; every setter clamps it, but getRgb hands out this same array, so writes
     * through it skip clamping.
     */
    private final float[] rgb = new float[3];

    public ColorNode(Container container, int defIndex, int inIndex, int outIndex,
                     String name) {
        super(container, defIndex, inIndex, outIndex, name);
    }

    public ColorNode(Container container, int defIndex, int inIndex, int outIndex,
                     String name, float red, float green, float blue) {
        super(container, defIndex, inIndex, outIndex, name);
        rgb[0] = red;
        rgb[1] = green;
        rgb[2] = blue;
        clampRgb(rgb);
    }

    public ColorNode(Container container, int defIndex, int inIndex, int outIndex,
                     String name, float[] rgbValues) {
        super(container, defIndex, inIndex, outIndex, name);
        setRgb(rgbValues);
    }

    /**
     * Limits each of the first three entries to [0, 1], e.g. {1.5, -0.2, 0.4} becomes {1.0, 0.0,
     * 0.4}; java.awt.Color rejects float components outside that range.
     */
    private static final void clampRgb(float[] rgb) {
        for (int i = 0; i < 3; i++) {
            if (rgb[i] > 1.0F) {
                rgb[i] = 1.0F;
            } else if (rgb[i] < 0) {
                rgb[i] = 0;
            }
        }
    }

    public void applyValue(ValueNode node) {
        // A null value leaves the current color unchanged.
        if (node != null) {
            ColorValue colorValue = (ColorValue) node;
            rgb[0] = colorValue.red();
            rgb[1] = colorValue.green();
            rgb[2] = colorValue.blue();
            clampRgb(rgb);
        }
    }

    public Color toColor() {
        return new Color(rgb[0], rgb[1], rgb[2]);
    }

    public float[] getRgb() {
        return rgb;
    }

    /**
     * Compares with exact float equality after clamping the other side, so a ColorValue red of 1.5
     * matches a stored 1.0.
     */
    public boolean matches(ValueNode node) {
        float[] other = extractRgb(node);
        return rgb[0] == other[0] && rgb[1] == other[1]
                && rgb[2] == other[2];
    }

    public boolean matchesState(Source source) {
        float[] other = copyRgb(source);

        return rgb[0] == other[0] && rgb[1] == other[1]
                && rgb[2] == other[2];
    }

    public void setRgb(float[] values) {
        rgb[0] = values[0];
        rgb[1] = values[1];
        rgb[2] = values[2];
        clampRgb(rgb);
    }

    public void bindState(Source source) {
        setRgb(((RgbState) source).getRgb());
    }

    public static float[] extractRgb(ValueNode node) {
        ColorValue colorValue = (ColorValue) node;
        float[] result = new float[3];
        result[0] = colorValue.red();
        result[1] = colorValue.green();
        result[2] = colorValue.blue();
        clampRgb(result);
        return result;
    }

    /**
     * Returns a fresh clamped array and leaves the source's own values untouched.
     */
    public static float[] copyRgb(Source source) {
        RgbState rgbState = (RgbState) source;
        float[] result = new float[3];
        float[] values = rgbState.getRgb();
        result[0] = values[0];
        result[1] = values[1];
        result[2] = values[2];
        clampRgb(result);
        return result;
    }
}
