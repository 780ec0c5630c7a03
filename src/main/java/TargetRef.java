/**
 * Connector that points to one Target, set directly or by applyValue reading a node from a
 * SerialNode. getNode returns it as a Container. bindState does nothing.
 */
public final class TargetRef extends Connector
{

    public Container getNode()
    {
        return (Container)target;
    }

    public TargetRef(Container resolver)
    {
        super(resolver);
    }

    public TargetRef(Container parent, int defIndex, int inIndex, int outIndex, String name)
    {
        super(parent, defIndex, inIndex, outIndex, name);
    }

    public void applyValue(ValueNode valueNode)
    {
        target = (Target)readNode((SerialNode)valueNode);
    }

    public void bindState(Source source)
    {
    }

    public void setTarget(Container target2)
    {
        // The Container passed in must also be a Target or the cast throws ClassCastException.
        target = (Target)target2;
    }

    private Target target;
}
