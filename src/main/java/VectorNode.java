/*
 * A BaseNode whose value is a list of item nodes built by createItem. Action codes select a
 * position: 0 uses the given index, 2 the first item and 3 the last; other codes change nothing.
 */
import java.util.Vector;

public abstract class VectorNode
        extends BaseNode {

    public VectorNode(Container container, int defIndex, int inIndex,
                      int outIndex, String name) {
        super(container, defIndex, inIndex, outIndex, name);
    }

    public abstract BaseNode createItem(ValueNode node);

    public void onAction(int action, int index) {
        Vector items = getItems();
        switch (action) {
            case 0:
                // An index at or past the end is ignored, as is removal from an empty list.
                if (index < items.size()) {
                    items.removeElementAt(index);
                }
                break;
            case 2:
                if (items.size() > 0) {
                    items.removeElementAt(0);
                }
                break;
            case 3:
                if (items.size() > 0) {
                    items.removeElementAt(getItems().size() - 1);
                }
                break;
        }
    }

    public abstract Vector getItems();

    public void onInsert(int action, int index, ValueNode node) {
        Vector items = getItems();
        // The item is built before the action is checked, so an unknown action still calls
        // createItem but adds nothing.
        BaseNode item = createItem(node);
        switch (action) {
            case 0:
                // An index past the end appends, e.g. index 5 on 3 items adds at position 3; an
                // index equal to the size also lands at the end.
                if (items.size() < index) {
                    items.addElement(item);
                } else {
                    items.insertElementAt(item, index);
                }
                break;
            case 2:
                items.insertElementAt(item, 0);
                break;
            case 3:
                items.addElement(item);
                break;
        }
    }

    public void onReplace(int action, int index, ValueNode node) {
        Vector items = getItems();
        BaseNode item = createItem(node);
        switch (action) {
            case 0:
                // Replacing at or past the end appends instead, whereas actions 2 and 3 on an
                // empty list do nothing.
                if (items.size() <= index) {
                    items.addElement(item);
                    break;
                }
                items.setElementAt(item, index);
                break;
            case 2:
                if (items.size() > 0) {
                    items.setElementAt(item, 0);
                }
                break;
            case 3:
                if (items.size() > 0) {
                    items.setElementAt(item, items.size() - 1);
                }
                break;
        }
    }
}
