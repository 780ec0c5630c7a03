/**
 * Connector whose referenced node is a ContentNode: read decodes its slot through the inherited
 * readNode and stores the result by cast, and getNode and setNode convert between SceneNode and
 * ContentNode by casting.
 */
public final class ContentElement extends Connector
{
    private ContentNode content;

    public ContentElement(Container node)
    {
        super(node);
    }

    public void onAttach(AttachContext context)
    {
    }

    public void read(ValueNode slot)
    {
        content = (ContentNode) readNode((SerialNode) slot);
    }

    public SceneNode getNode()
    {
        return (SceneNode) content;
    }

    public void setNode(SceneNode c)
    {
        content = (ContentNode) c;
    }
}
