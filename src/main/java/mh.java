import java.util.Enumeration;

/**
 * Grouping node that also acts as a pointer sensor; activating it opens
 * the first entry of its item list.
 */
public final class mh extends GroupingNode implements EventSink, EventSource, PointerSensor
{
    public final NodeListField leftMarker = new NodeListField(this, -1, 0, -1, null);
    public final NodeListField rightMarker = new NodeListField(this, -1, 1, -1, null);
    public final NodeListField childList = new NodeListField(this, 0, 2, 0, null);
    public final StringField layoutSlot = new StringField(this, 1, 3, 1, null);
    public final StringArrayField mainSlot = new StringArrayField(this, 2, 4, 2, null);
    /** Items to open; the first one is used on activation. */
    public final ItemListNode items = new ItemListNode(this, 3, 5, 3, null);
    /** Input that activates the node when it receives true. */
    public final BoolField activate = new BoolField(this, -1, 6, -1, null);

    public mh()
    {
        super();
    }

    public void endDrag()
    {
    }

    public Enumeration getChildren()
    {
        return childList.getNodes().elements();
    }

    public void addChild(int action, int index, Connector child)
    {
        child.setParentField(childList);
        childList.add(action, index, (ChildConnector) child);
    }

    public void startDrag()
    {
        ListItem item = items.getItems().isEmpty() ? null : (ListItem) items.getItems().firstElement();
        if (item != null) openItem(item);
    }

    public void beginPress()
    {
    }

    public void endPress()
    {
    }

    public void onDrag(float x, float y, float dx, float dy)
    {
    }

    public boolean isEnabled()
    {
        return true;
    }

    public void visit(NodeVisitor visitor, int mask, int flagB, int view, TransformMatrix matrix, RenderState mode,
                      boolean invert, TraversalContext parent, long state, GroupingNode container, TransformMatrix containerMatrix)
    {
        super.visit(visitor, mask, flagB, view, matrix, mode, invert, parent, state, container, containerMatrix);
        // Flag 0x40 makes this node the container for its children only. super.visit above already
        // ran with the incoming container.
        if ((flagB & 0x40) != 0)
        {
            container = this;
            containerMatrix = matrix;
        }
        if ((mask & 0x800) != 0)
        {
            // Report code 2048 is the same bit as the mask test 0x800.
            visitor.report(this, 2048, view, matrix, mode, invert, container, containerMatrix);
        }
        for (Enumeration<Connector> e = getChildren(); e.hasMoreElements(); )
        {
            Connector item = e.nextElement();
            // Children get the same matrix; this node adds no transform of its own here.
            item.traverse(visitor, mask, flagB, view, matrix, mode, invert, parent, state, container, containerMatrix);
        }
    }

    public boolean handleEvent(int state, FieldEvent event)
    {
        // In-index 6 is the one activate was declared with. Events from any other input are
        // accepted and ignored.
        switch (event.getInIndex())
        {
            case 6:
                // A false value does nothing.
                if (activate.getValue()) startDrag();
                return true;
            default:
                return true;
        }
    }
}
