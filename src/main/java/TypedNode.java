/*
 * Builds the value stored in a typed slot. The slot's value kind, looked up from the parent's type
 * code, picks a value class that reads itself from the stream, and kind 8 recurses into
 * SerialNode.create for a nested node. writeTo re-parents nested nodes before they write.
 */
import java.util.Hashtable;

public abstract class TypedNode
        extends ValueNode {
    public static ValueNode readValue(BitStream stream, ParseContext context,
                                      Hashtable nodeTable, SerialNode parentNode,
                                      int compositeKind, int slotIndex)
            throws ParseException {
        TypedNode value;
        // Kinds 4 and 10, and any code outside the cases, end parsing with ParseException.
        int valueKind = BitUtil.valueKind(parentNode.getTypeCode(),
                slotIndex);
        switch (valueKind) {
        case 1:
            value = new BooleanValue(stream);
            break;
        case 2:
            value = new ShortValue(stream);
            break;
        case 3:
            value = new ColorValue(stream);
            break;
        case 5:
            value = new LongValue(stream);
            break;
        case 6:
            value = new StringValue(stream);
            break;
        case 7:
            value = new FloatValue(stream);
            break;
        case 8:
            // The composite kind becomes the child's parent slot code, which create uses to read
            // its type code.
            value = SerialNode.create(stream, context, nodeTable, parentNode,
                    compositeKind);
            break;
        case 9:
            value = new Vec2Value(stream);
            break;
        case 10:
            throw new ParseException();
        case 11:
            value = new ObjectValue(stream);
            break;
        case 12:
            value = new ArrayValue(stream);
            break;
        case 13:
            value = new ItemValue(stream);
            break;
        case 14:
            value = new MapValue(stream);
            break;
        case 15:
            value = new RefValue(stream);
            break;
        default:
            throw new ParseException();
        }
        return value;
    }

    public abstract void write(BitStream stream);

    public void writeTo(BitStream stream, SerialNode parentNode,
                        int compositeKind) {
        // Setting the parent first makes write emit the header for this slot's code, mirroring how
        // create read it.
        if (this instanceof SerialNode) {
            ((SerialNode) this).setParent(parentNode, compositeKind);
        }
        write(stream);
    }
}
