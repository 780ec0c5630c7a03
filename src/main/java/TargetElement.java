/**
 * Connector whose referenced node is a SensorGroup: read decodes its slot through the inherited
 * readNode and casts the result, and getNode and setNode convert between SceneNode and SensorGroup
 * by casting.
 */
public final class TargetElement extends Connector
{
    private SensorGroup target;

    public TargetElement(SceneNode owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    public void onAttach(AttachContext context)
    {
    }

    public void read(ValueNode slot)
    {
        target = (SensorGroup) readNode((SerialNode) slot);
    }

    public SceneNode getNode()
    {
        return (SceneNode) target;
    }

    public void setNode(SceneNode c)
    {
        target = (SensorGroup) c;
    }
}
