/**
 * Callbacks for a pointer-driven sensor: drag start and end, press start and end, drag moves with
 * position and delta, and an enabled check.
 */
public interface PointerSensor
{
    public abstract void startDrag();

    public abstract void endDrag();

    public abstract void beginPress();

    public abstract void endPress();

    public abstract void onDrag(float x, float y, float dx, float dy);

    public abstract boolean isEnabled();
}
