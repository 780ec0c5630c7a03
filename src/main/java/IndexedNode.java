/*
 * A SerialNode whose chosen slot holds a ListValue of child nodes. Attaching appends or inserts a
 * node there and gives it this node's context, node table and the slot's field code, the same code
 * write later passes to writeTo.
 */
import java.util.Hashtable;

public class IndexedNode
        extends SerialNode {
    private int slotIndex;

    public IndexedNode(int typeCode, ValueNode[] defaults, int slot) {
        super(typeCode, defaults);
        slotIndex = slot;
    }

    public IndexedNode(int typeCode, ValueNode[] defaults, int slot,
                       int identifiedKind, ParseContext context,
                       Hashtable nodeTable) {
        super(typeCode, defaults, identifiedKind, context, nodeTable);
        slotIndex = slot;
    }

    public void attachTo(SerialNode node) {
        // The first attached node creates the list; if the slot holds some other value the node is
        // not added, though its context is still set.
        if (slots[slotIndex] == null) {
            slots[slotIndex] = new ListValue(node);
        } else if (slots[slotIndex] instanceof ListValue) {
            ((ListValue) slots[slotIndex]).add(node);
        }
        int compositeKind = BitUtil.fieldCode(getTypeCode(), slotIndex);
        node.setContext(getContext(), getNodeTable(), this, compositeKind);
    }

    public void attachAt(SerialNode node, int index) {
        if (slots[slotIndex] == null) {
            slots[slotIndex] = new ListValue(node);
        } else if (slots[slotIndex] instanceof ListValue) {
            ((ListValue) slots[slotIndex]).add(node, index);
        }
        int compositeKind = BitUtil.fieldCode(getTypeCode(), slotIndex);
        node.setContext(getContext(), getNodeTable(), this, compositeKind);
    }

    public int getSlotIndex() {
        return slotIndex;
    }
}
