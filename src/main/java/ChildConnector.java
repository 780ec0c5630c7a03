/**
 * getNode casts to SceneNode; it cannot fail, because setNode accepts only SceneNode.
 */
public final class ChildConnector extends Connector
{
    public ChildConnector(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    public SceneNode getNode()
    {
        return (SceneNode) super.getNode();
    }
}
