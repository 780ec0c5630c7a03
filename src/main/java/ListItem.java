/**
 * An entry of an item list, holding the three parts it was built from.
 */
public final class ListItem extends BaseNode
{
    private ColorTriple color;

    public ListItem(Container owner, int defIndex, int inIndex, int outIndex, String name, ColorTriple color)
    {
        super(owner, defIndex, inIndex, outIndex, name);
        this.color = color;
    }

    public ColorTriple getColor()
    {
        return color;
    }

    public void applyValue(ValueNode node)
    {
        if (node != null)
        {
            ItemValue item = (ItemValue) node;
            // A new triple each time; the old one does not change, so a holder of it keeps the old
            // parts.
            color = new ColorTriple(item.first(), item.second(), item.third());
        }
    }

    public void bindState(Source source)
    {
        // Shares the source's triple, which can not change.
        color = ((ListItem) source).color;
    }
}
