/*
 * Grouping node that can become the sensor container for its subtree. During a visit with flagB
 * bit 0x40 set, if any child references an enabled SensorNode, the children are traversed with
 * this node and the current matrix as container and containerMatrix. Otherwise the inherited
 * container and matrix pass through unchanged. Children live in childList, and every incoming
 * event reports this group to its owner.
 */
import java.util.Enumeration;

/**
 * Grouping node that becomes the sensor container of its subtree when one
 * of its children is an enabled sensor; any incoming event notifies its owner.
 */
public final class mp extends GroupingNode implements EventSink, EventSource, SensorGroup
{
    public final NodeListField inputSlot = new NodeListField(this, -1, 0, -1, null);
    public final NodeListField stopsSlot = new NodeListField(this, -1, 1, -1, null);
    public final NodeListField childList = new NodeListField(this, 0, 2, 0, null);

    public mp()
    {
        super();
    }

    public boolean handleEvent(int state, FieldEvent event)
    {
        switch (event.getInIndex())
        {
            default:
                // Every event, whatever its input, notifies the owner.
                if (owner != null)
                {
                    owner.notifyGroupChanged(this);
                }
                return true;
        }
    }

    public Enumeration getChildren()
    {
        return childList.getNodes().elements();
    }

    public void addChild(int action, int index, Connector child)
    {
        // The child must be a ChildConnector, or the cast on the next line throws; its parent
        // field is set before it is added.
        child.setParentField(childList);
        childList.add(action, index, (ChildConnector) child);
    }

    public void visit(NodeVisitor visitor, int mask, int flagB, int view, TransformMatrix matrix, RenderState mode, boolean invert, TraversalContext parent, long state, GroupingNode container, TransformMatrix containerMatrix)
    {
        super.visit(visitor, mask, flagB, view, matrix, mode, invert, parent, state, container, containerMatrix);
        if ((flagB & 0x40) != 0)
        {
            for (Enumeration e = getChildren(); e.hasMoreElements();)
            {
                ChildConnector ref = (ChildConnector) e.nextElement();
                SceneNode target = ref.getNode();
                if (!(target instanceof SensorNode)) continue;
                SensorNode inst = (SensorNode) target;
                // The loop does not stop at the first enabled sensor, but assigning the same
                // values again changes nothing.
                if (!inst.isEnabled()) continue;
                container = this;
                containerMatrix = matrix;
            }
        }
        // Children are traversed in list order, after super.visit has run.
        for (Enumeration e = getChildren(); e.hasMoreElements();)
        {
            Connector element = (Connector) e.nextElement();
            element.traverse(visitor, mask, flagB, view, matrix, mode, invert, parent, state, container, containerMatrix);
        }
    }
}
