/**
 * A field that holds a scene node, read from a node record.
 */
public abstract class Connector extends BaseNode
{
    private SceneNode node;

    private NodeListField parentField;

    public Connector(Container owner)
    {
        // -1 for each index and no name.
        this(owner, -1, -1, -1, null);
    }

    public Connector(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    public Container getNode()
    {
        return node;
    }

    public void setNode(SceneNode node)
    {
        this.node = node;
    }

    public void read(ValueNode value)
    {
        setNode(readNode((SerialNode) value));
    }

    public void applyValue(ValueNode value)
    {
        // Applying a value reads the node from it; the value must be a SerialNode.
        read(value);
    }

    public void bindState(Source source)
    {
        // Shares the source's node.
        setNode((SceneNode) ((Connector) source).getNode());
    }

    /**
     * Builds the node of a record. A leaf record stands for the node with its id in its node
     * table; with no such node there is none.
     */
    public SceneNode readNode(SerialNode record)
    {
        if (record.isLeaf())
        {
            // A leaf is replaced by the record its id keys in the table; the keys are Integers.
            record = (SerialNode) record.getNodeTable().get(new Integer(record.getId()));
        }
        // An id with no record gives no node, not an error.
        return record == null ? null : ObjectFactory.readInstance(record);
    }

    public void setParentField(NodeListField field)
    {
        parentField = field;
    }

    /**
     * Visits the held node, if any.
     */
    public void traverse(NodeVisitor visitor, int mask, int flagB, int view, TransformMatrix matrix, RenderState mode,
                         boolean invert, TraversalContext parent, long state, GroupingNode container,
                         TransformMatrix containerMatrix)
    {
        SceneNode held = (SceneNode) getNode();
        if (held != null)
        {
            held.visit(visitor, mask, flagB, view, matrix, mode, invert, parent, state, container, containerMatrix);
        }
    }
}
