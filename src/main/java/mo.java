/**
 * Pointer sensor that turns pointer motion around the origin into an
 * accumulated rotation angle, clamped to [minAngle, maxAngle] when
 * maxAngle is not below minAngle.
 */
public final class mo extends SensorNode implements EventSink, EventSource
{
    /**
     * When true, the angle reached at the end of a drag becomes the new angleOffset, so the next
     * drag continues from there.
     */
    public final BoolField keepAngle = new BoolField(this, 0, 0, 0, null, true);
    public final BoolField enabledFlag = new BoolField(this, 1, 1, 1, null, true);
    /**
     * With the -1 default, clamping applies only once maxAngle is set at or above minAngle.
     */
    public final FloatField maxAngle = new FloatField(this, 2, 2, 2, null, -1f);
    public final FloatField minAngle = new FloatField(this, 3, 3, 3, null);
    public final FloatField angleOffset = new FloatField(this, 4, 4, 4, null);
    public final BoolField activeFlag = new BoolField(this, -1, -1, 5, null);
    public final FloatField outputAngle = new FloatField(this, -1, -1, 6, null);
    public final Vec2Field trackPoint = new Vec2Field(this, -1, -1, 7, null);

    private float lastX;
    private float lastY;
    /**
     * previousAngle and unwrapOffset track the last raw angle and the correction for jumps at the
     * edge of atan's range; resetTracking clears both.
     */
    private float previousAngle;
    private float unwrapOffset;
    private float lockedAngle;
    private boolean dragging;
    /**
     * Set by startDrag and endDrag so that the next onDrag re-anchors tracking at its first point.
     */
    private boolean needsRefresh;

    public mo()
    {
        super();
    }

    public void startDrag()
    {
        if (!isEnabled()) return;
        needsRefresh = true;
        activeFlag.setValue(true);
        activeFlag.refresh();
    }

    public void endDrag()
    {
        // Ignored unless a drag is active, so a second endDrag does nothing.
        if (!activeFlag.getValue()) return;
        if (keepAngle.getValue())
        {
            angleOffset.setValue(lockedAngle);
            angleOffset.refresh();
        }
        activeFlag.setValue(false);
        activeFlag.refresh();
        needsRefresh = true;
    }

    /** Angle between the start point and (x, y) as seen from the origin. */
    private final float computeRawAngle(float x, float y)
    {
        // Angle between the start ray and the current ray, from the tangent-difference formula
        // with special cases for vertical rays. The result lies between -π/2 and π/2, which is why
        // unwrapAngle is needed. From start (1,0) to (1,1), the slopes are 0 and 1, atan(-1) is
        // -π/4, and the negation gives π/4.
        double angle;
        if (x == 0 && lastX == 0)
        {
            angle = 0.0;
        }
        else if (x == 0)
        {
            angle = Math.atan(-1.0F / (lastY / lastX));
        }
        else if (lastX == 0)
        {
            angle = Math.atan(1.0F / (y / x));
        }
        else
        {
            float slopeA = lastY / lastX;
            float slopeB = y / x;
            angle = Math.atan((slopeA - slopeB) / (1 + slopeA * slopeB));
        }
        return -(float) angle;
    }

    private float unwrapAngle(float x, float y, float offset)
    {
        float raw = computeRawAngle(x, y);
        float delta = Math.abs(raw - previousAngle);
        // A jump of more than 2.5 rad means atan wrapped past ±π/2, so the offset shifts by π; a
        // raw angle going from 1.5 to -1.5 adds π.
        if (delta > 2.5F)
        {
            if (raw < previousAngle)
            {
                unwrapOffset = (float) (unwrapOffset + Math.PI);
            }
            else
            {
                unwrapOffset = (float) (unwrapOffset - Math.PI);
            }
        }
        previousAngle = raw;
        float result = raw + (unwrapOffset + offset);
        // Once the result reaches a full turn, the offset is pulled back by 2π for later calls;
        // the current result is returned unchanged.
        if (result >= Math.PI * 2) unwrapOffset = (float) (unwrapOffset - Math.PI * 2);
        else if (result <= -(Math.PI * 2)) unwrapOffset = (float) (unwrapOffset + Math.PI * 2);
        return result;
    }

    private void resetTracking(float x, float y)
    {
        lastX = x;
        lastY = y;
        previousAngle = 0.0F;
        unwrapOffset = 0.0F;
    }

    public boolean handleEvent(int state, FieldEvent event)
    {
        switch (event.getInIndex())
        {
            case 1:
                // In-index 1 is enabledFlag's input. Disabling during a drag ends it as endDrag
                // does, keeping the angle when keepAngle is set, but needsRefresh is not set.
                if (!isEnabled() && activeFlag.getValue())
                {
                    if (keepAngle.getValue())
                    {
                        angleOffset.setValue(lockedAngle);
                        angleOffset.refresh();
                    }
                    activeFlag.setValue(false);
                    activeFlag.refresh();
                }
                // The owner is notified on every event at in-index 1, even when no drag was active.
                if (owner != null) owner.notifySensorChanged();
                return true;
            default:
                return true;
        }
    }

    public boolean isEnabled()
    {
        return enabledFlag.getValue();
    }

    public void beginPress()
    {
        if (!isEnabled()) return;
        dragging = true;
    }

    public void endPress()
    {
        dragging = false;
    }

    public void onDrag(float x, float y, float dx, float dy)
    {
        // Motion is processed only while active; a press alone passes this check but then does
        // nothing below.
        if (!activeFlag.getValue() && !dragging) return;
        if (activeFlag.getValue())
        {
            if (needsRefresh)
            {
                // The first motion after a start or end anchors the reference ray at this point,
                // so the raw angle starts at zero.
                resetTracking(x, y);
                needsRefresh = false;
            }
            trackPoint.setValue(x, y);
            float value = unwrapAngle(x, y, angleOffset.getValue());
            float max = maxAngle.getValue();
            float min = minAngle.getValue();
            // With min 0 and max 1.5, a value of 2 becomes 1.5; when max is below min, the value
            // passes unclamped.
            if (max >= min)
            {
                if (value < min) value = min;
                else if (value > max) value = max;
            }
            // lockedAngle takes the clamped value, so a kept angle stays inside the range.
            if (keepAngle.getValue()) lockedAngle = value;
            outputAngle.setValue(value);
            // trackPoint is sent before outputAngle.
            trackPoint.refresh();
            outputAngle.refresh();
        }
    }
}
