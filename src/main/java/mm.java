/**
 * Node holding a list of 2D points; any incoming event notifies its owner.
 */
public final class mm extends SceneNode
{
    public final Vec2ListField points = new Vec2ListField(this, 0, 0, 0, null);

    public mm()
    {
        super();
    }

    public boolean handleEvent(int state, FieldEvent event)
    {
        // Without an owner the event is dropped. The event content itself is never read.
        if (owner != null) owner.notifyChanged();
        return true;
    }
}
