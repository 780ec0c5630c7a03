import java.util.Vector;

public final class ItemListNode
        extends VectorNode {

    private final Vector items = new Vector();

    public ItemListNode(Container container, int defIndex, int inIndex,
                        int outIndex, String name) {
        super(container, defIndex, inIndex, outIndex, name);
    }

    /**
     * Each entry is a ListItem built from the three parts of an ItemValue, with no container and
     * -1 for every index.
     */
    public BaseNode createItem(ValueNode node) {
        ItemValue value = (ItemValue) node;
        ColorTriple color = new ColorTriple(value.first(), value.second(), value.third());
        return new ListItem(null, -1, -1, -1, null, color);
    }

    /**
     * Rebuilds the list from scratch, so a null list leaves it empty.
     */
    public void applyValue(ValueNode node) {
        ListValue itemList = (ListValue) node;
        items.removeAllElements();
        if (itemList != null) {
            int count = itemList.size();
            for (int i = 0; i < count; i++) {
                items.addElement(createItem(itemList.get(i)));
            }
        }
    }

    public Vector getItems() {
        return items;
    }

    public void bindState(Source source) {
    }
}
