import java.util.Vector;

/**
 * A runtime node of the scene: the container of its fields, told of each field update.
 */
public abstract class SceneNode
        implements Container
{
    /** The host's scene, set by the host. */
    public Scene owner;

    /**
     * Fields in registration order, which is the order readFields visits them.
     */
    private final Vector fields = new Vector();

    public void register(BaseNode field)
    {
        fields.addElement(field);
    }

    public int evaluate(BaseNode field, Source source, ValueNode node)
    {
        return 1;
    }

    public void update(int pass, BaseNode field)
    {
        // The field itself goes in as the event, so every BaseNode is a FieldEvent.
        handleEvent(pass, field);
    }

    public abstract boolean handleEvent(int pass, FieldEvent event);

    /**
     * Gives slot i to the field whose def index is i.
     */
    public void readFields(ValueNode[] slots)
    {
        for (int i = 0; i < fields.size(); i++)
        {
            BaseNode field = (BaseNode) fields.elementAt(i);
            int slot = field.getDefIndex();
            // A def index outside the slots, such as -1, gets no value.
            if (slot >= 0 && slot < slots.length)
            {
                field.applyValue(slots[slot]);
            }
        }
    }

    public void visit(NodeVisitor visitor, int mask, int flagB, int view, TransformMatrix matrix, RenderState mode,
                      boolean invert, TraversalContext parent, long state, GroupingNode container,
                      TransformMatrix containerMatrix)
    {
    }

    /**
     * With no owner set, the call is dropped rather than held back.
     */
    public void openItem(ListItem item)
    {
        if (owner != null)
        {
            owner.openItem(item);
        }
    }

    public void applyValue(ValueNode value)
    {
        if (owner != null)
        {
            owner.applyValue(value);
        }
    }
}
