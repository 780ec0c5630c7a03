import java.util.Vector;

/**
 * A field holding the connectors of a list of nodes.
 */
public final class NodeListField extends BaseNode
{
    private final Vector nodes = new Vector();

    public NodeListField(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }

    public Vector getNodes()
    {
        return nodes;
    }

    /**
     * Action 0 inserts at the index (past the end it appends), 2 at the front and 3 at the back.
     */
    public void add(int action, int index, ChildConnector child)
    {
        // Action 1 and any value not listed add nothing.
        switch (action)
        {
            case 0:
                // An index past the end appends; a negative index makes Vector throw.
                nodes.insertElementAt(child, Math.min(index, nodes.size()));
                break;
            case 2:
                nodes.insertElementAt(child, 0);
                break;
            case 3:
                nodes.addElement(child);
                break;
        }
    }

    /**
     * Each node of the list becomes a connector of this field.
     */
    public void applyValue(ValueNode node)
    {
        if (node != null)
        {
            ListValue list = (ListValue) node;
            // Replaces the whole list; a null node keeps it.
            nodes.removeAllElements();
            for (int i = 0; i < list.size(); i++)
            {
                Connector connector = ObjectFactory.readElement((SerialNode) list.get(i));
                // Elements that give no connector are skipped, so the list can be shorter than the
                // value.
                if (connector != null)
                {
                    connector.setParentField(this);
                    nodes.addElement(connector);
                }
            }
        }
    }

    public void bindState(Source source)
    {
        nodes.removeAllElements();
        // Copies the source's connectors into this Vector instead of sharing it.
        nodes.addAll(((NodeListField) source).nodes);
    }
}
