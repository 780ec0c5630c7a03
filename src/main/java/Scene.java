/**
 * Supplied by the host program: the scene that nodes report to and views show.
 */
public interface Scene
{
    public abstract void notifyChanged();

    public abstract void notifyGroupChanged(SensorGroup group);

    public abstract void notifySensorChanged();

    /**
     * SceneNode.openItem skips this call when the node has no owner.
     */
    public abstract void openItem(ListItem item);

    public abstract void applyValue(ValueNode value);
}
