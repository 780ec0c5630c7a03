/**
 * The table of node types that this code has classes for, taken from their field declarations,
 * and the codes of their fields. A slot is a def index (the codes of mode 0); the codes of mode 1
 * are in-indices, each mapped to its slot, or, when the field has none, to a slot of its own
 * after the def slots.
 */
public final class BitUtil
{
    /** Added to a value kind when the slot holds a list of values. */
    private static final int LIST = 100;

    /**
     * Wire codes are places in this table, so its order is part of the format; the rows of the
     * tables below follow it.
     */
    private static final int[] TYPES = {0, 3, 17, 18, 21, 24, 26, 31, 45, 64};

    /**
     * Value kind of each slot, 0 where the type has no such slot. After the def slots come the
     * slots of the in-codes that have none, in the order of those codes.
     */
    private static final int[][] SLOT_KINDS = {
        {LIST + 8, 6, LIST + 6, LIST + 13, LIST + 8, LIST + 8, 1},  // mh
        {1, 7, 13, 13, LIST + 7, 5, 6, 7},     // mi: vec3 as three parts, rotation as a float list
        {LIST + 3},                             // mj
        {LIST + 7, LIST + 3, 7},                // mk
        {6, 1, 1},                              // ml
        {LIST + 9},                             // mm
        {LIST + 7, LIST + 9, 7},                // mn
        {1, 1, 7, 7, 7},                        // mo
        {LIST + 8, LIST + 8, LIST + 8},         // mp
        {0, 0, LIST + 8, 0}                     // b0
    };

    /** The number of def slots of each type. */
    private static final int[] DEF_COUNTS = {4, 8, 1, 2, 1, 1, 2, 5, 1, 4};

    /** Slot of each in-index. */
    private static final int[][] IN_SLOTS = {
        {4, 5, 0, 1, 2, 3, 6},
        {0, 1, 2, 3, 4, 5, 6},
        {0},
        {2, 0, 1},
        {1, 2, 0},
        {0},
        {2, 0, 1},
        {0, 1, 2, 3, 4},
        {1, 2, 0},
        {}
    };

    /**
     * -1 for a type code not in the table.
     */
    private static int typeIndex(int typeCode)
    {
        for (int i = 0; i < TYPES.length; i++)
        {
            if (TYPES[i] == typeCode)
            {
                return i;
            }
        }
        return -1;
    }

    private static int slotKind(int typeCode, int slot)
    {
        int t = typeIndex(typeCode);
        // An unknown type or a slot outside its row gives kind 0, which counts as no slot.
        if (t < 0 || slot < 0 || slot >= SLOT_KINDS[t].length)
        {
            return 0;
        }
        return SLOT_KINDS[t][slot];
    }

    /** The number of bits that tell apart count codes. */
    private static int widthOf(int count)
    {
        // 10 codes take 4 bits, 5 take 3, 2 take 1, and 1 or 0 take none.
        return 32 - Integer.numberOfLeadingZeros(Math.max(count - 1, 0));
    }

    private static int codeCount(int typeCode, int mode)
    {
        int t = typeIndex(typeCode);
        if (t < 0)
        {
            return 0;
        }
        // Mode 0 counts def slots; any other mode counts in-codes.
        return mode == 0 ? DEF_COUNTS[t] : IN_SLOTS[t].length;
    }

    public static int slotCountOf(int typeCode)
    {
        return codeCount(typeCode, 0);
    }

    public static boolean hasSlot(int typeCode, int slot)
    {
        // The slot must be a def slot and have a kind; a negative slot gets kind 0 and fails.
        return slot < slotCountOf(typeCode) && slotKind(typeCode, slot) != 0;
    }

    /** True for a single value, false for a list. */
    public static boolean isTyped(int typeCode, int slot)
    {
        // Kind 0 is below LIST, so a missing slot also counts as single.
        return slotKind(typeCode, slot) < LIST;
    }

    /** The kind numbers of TypedNode.readValue; 0 where there is no slot. */
    public static int valueKind(int typeCode, int slot)
    {
        // LIST + 7 gives 7; a single kind passes through as it is.
        return slotKind(typeCode, slot) % LIST;
    }

    /** 1 for a slot of children, 0 otherwise. */
    public static int fieldCode(int typeCode, int slot)
    {
        // Only a list of kind 8 is a slot of children; a single kind 8 gives 0.
        return slotKind(typeCode, slot) == LIST + 8 ? 1 : 0;
    }

    /**
     * A type code is coded as its place in the table, whatever slot the node stands in.
     */
    public static int readTypeCode(BitStream stream, int composite) throws ParseException
    {
        int index = stream.readBits(widthOf(TYPES.length));
        // Indexes 10 to 15 fit in 4 bits but name no type.
        if (index >= TYPES.length)
        {
            throw new ParseException();
        }
        return TYPES[index];
    }

    public static void writeHeader(BitStream stream, int composite, int typeCode)
    {
        int index = typeIndex(typeCode);
        if (index < 0)
        {
            throw new IllegalArgumentException("no node type " + typeCode);
        }
        // Same width as readTypeCode, so a written header reads back to the same type.
        stream.writeBits(index, widthOf(TYPES.length));
    }

    /** Reads a field code of the mode. */
    public static int readIndex(BitStream stream, int typeCode, int mode) throws ParseException
    {
        int count = codeCount(typeCode, mode);
        int code = stream.readBits(widthOf(count));
        // The width can allow codes past the count, as 3 bits for 5 codes allow 5 to 7. With one
        // code nothing is read and 0 comes back; with none it always throws.
        if (code >= count)
        {
            throw new ParseException();
        }
        return code;
    }

    /** Writes the code, in the mode, of the field at the slot. */
    public static void writeIndex(BitStream stream, int typeCode, int mode, int slot)
    {
        int count = codeCount(typeCode, mode);
        int code = 0;
        // The reverse of mapCode: the first code that maps to the slot. Without one, nothing is
        // written before the throw.
        while (code < count && mapCode(typeCode, code, mode) != slot)
        {
            code++;
        }
        if (code == count)
        {
            throw new IllegalArgumentException("no code for slot " + slot);
        }
        stream.writeBits(code, widthOf(count));
    }

    /** The slot of a field code of the mode. */
    public static int mapCode(int typeCode, int code, int mode)
    {
        // Mode 0 codes are the slots themselves; mode 1 codes go through IN_SLOTS, so mk's in-code
        // 0 is slot 2.
        return mode == 0 ? code : IN_SLOTS[typeIndex(typeCode)][code];
    }
}
