/**
 * Node holding a list of colors; any incoming event notifies its owner.
 */
public final class mj extends SceneNode
{
    public final ColorListField colors = new ColorListField(this, 0, 0, 0, null);

    public mj()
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
