public final class ContentElement extends Connector
{
    private ContentNode content;

    public ContentElement(ContentOwner node)
    {
        super(node);
    }

    public void onAttach(AttachContext context)
    {
    }

    public void read(RecordValue slot)
    {
        // Throws ClassCastException if the record holds a node that is not a ContentNode. setNode
        // casts the same way.
        ContentNode c = (ContentNode) readNode((NodeRecord) slot);
        content = c;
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
