/*
 * Base for drawable elements that copy box geometry, padding and margins from a LayoutInfo before
 * hit testing or rendering. They hit test or render only when both visible and autoDraw are set.
 * Visibility starts false, so nothing draws until setVisible(true); alpha starts at 0, and changes
 * to it call onAlphaChanged.
 */
import java.awt.Graphics;

public abstract class Renderable {

    /**
     * Fixed at construction; when false, layoutAndHitTest always returns false and
     * renderWithLayout never calls render.
     */
    private final boolean autoDraw;

    private boolean visible;

    private float alpha;

    public float left;

    public float top;

    public float width;

    public float height;

    public int padLeft;

    public int padTop;

    public int padRight;

    public int padBottom;

    public int marginLeft;

    public int marginTop;

    public int marginRight;

    public int marginBottom;

    public LayoutInfo layout;

    /**
     * Whether the point from the last layoutAndHitTest fell inside the layout; the default hitTest
     * returns it.
     */
    private boolean hitTested;

    public Renderable(boolean autoDraw) {
        this.autoDraw = autoDraw;
    }

    public void onVisibilityChanged(boolean state) {
    }

    public final float getAlpha() {
        return alpha;
    }

    public boolean hitTest(int x, int y, Graphics g) {
        return this.hitTested;
    }

    public final boolean layoutAndHitTest(int x, int y, Graphics g,
                                          LayoutInfo layoutInfo) {
        boolean result = false;

        left = layoutInfo.left();
        top = layoutInfo.top();
        width = layoutInfo.width();
        height = layoutInfo.height();
        padLeft = layoutInfo.padLeft();
        padTop = layoutInfo.padTop();
        padRight = layoutInfo.padRight();
        padBottom = layoutInfo.padBottom();
        marginLeft = layoutInfo.marginLeft();
        marginTop = layoutInfo.marginTop();
        marginRight = layoutInfo.marginRight();
        marginBottom = layoutInfo.marginBottom();
        layout = layoutInfo;
        // Cleared first so a hidden element never reports a stale hit.
        hitTested = false;

        if (visible && autoDraw) {
            // Computed before hitTest is called, so overrides can consult the default result
            // through super.hitTest.
            hitTested = layoutInfo.contains(x, y);
            result = hitTest(x, y, g);
        }

        return result;
    }

    public final boolean getVisible() {
        return visible;
    }

    public void render(Graphics g) {
    }

    public final void renderWithLayout(Graphics g, LayoutInfo layoutInfo) {
        left = layoutInfo.left();
        top = layoutInfo.top();
        width = layoutInfo.width();
        height = layoutInfo.height();
        padLeft = layoutInfo.padLeft();
        padTop = layoutInfo.padTop();
        padRight = layoutInfo.padRight();
        padBottom = layoutInfo.padBottom();
        marginLeft = layoutInfo.marginLeft();
        marginTop = layoutInfo.marginTop();
        marginRight = layoutInfo.marginRight();
        marginBottom = layoutInfo.marginBottom();
        layout = layoutInfo;

        if (visible && autoDraw) {
            render(g);
        }
    }

    public void onAlphaChanged() {
    }

    public final void setVisible(boolean state) {
        // Notifies even when the state is unchanged, unlike setAlpha.
        visible = state;
        onVisibilityChanged(visible);
    }

    public final void setAlpha(float newAlpha) {
        if (alpha != newAlpha) {
            alpha = newAlpha;
            onAlphaChanged();
        }
    }
}
