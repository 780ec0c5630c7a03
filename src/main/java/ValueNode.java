/*
 * Reads one slot value: slots BitUtil marks as typed are read by TypedNode, and all others as a
 * ListValue, passing along the context, node table, parent and slot codes.
 */
import java.util.Hashtable;

public abstract class ValueNode {
    public static ValueNode readValue(BitStream stream, ParseContext context,
                                      Hashtable nodeTable, SerialNode parentNode,
                                      int compositeKind, int slotIndex)
            throws ParseException {
        if (BitUtil.isTyped(parentNode.getTypeCode(), slotIndex)) {
            return TypedNode.readValue(stream, context, nodeTable, parentNode,
                    compositeKind,
                    slotIndex);
        }
        return new ListValue(stream, context, nodeTable, parentNode,
                compositeKind, slotIndex);
    }

    public abstract void writeTo(BitStream stream, SerialNode parentNode,
                                 int compositeKind);
}
