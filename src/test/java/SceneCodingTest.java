/*
 * Tests SerialNode coding. A group holding a color-list node and a leaf is decoded, its id-bearing
 * nodes are recorded in the node table, and it is re-encoded bit for bit. Further cases cover
 * sparse slot coding, ParseException for unknown type codes or slot kinds, and children attached
 * to a b0 root that survive a write and a read.
 */
import static org.junit.Assert.*;

import java.util.Hashtable;
import org.junit.Test;

public class SceneCodingTest
{
    /**
     * Ids are 5 bits; names decides whether a name string follows each id.
     */
    private static ParseContext context(boolean names)
    {
        ParseContext c = new ParseContext();
        c.idBits = 5;
        c.hasNames = names;
        return c;
    }

    private static void floats(BitStream b, float... v)
    {
        for (float f : v)
        {
            b.writeBits(Float.floatToIntBits(f), 32);
        }
    }

    private static SerialNode read(byte[] data, ParseContext c, Hashtable table) throws ParseException
    {
        // Decodes from bit 0 with no parent and slot 0.
        return SerialNode.create(new BitStream(data), c, table, null, 0);
    }

    @Test
    public void groupHoldingColorInterpolatorReadsAndWritesBack() throws ParseException
    {
        byte[] in = new byte[48];
        BitStream b = new BitStream(in);
        b.writeBits(0x11, 6);                   // node, type 45, id follows
        b.writeBits(5, 5);
        // With names on, the node's name string follows its id.
        b.writeString("g");
        b.writeBits(7, 3);                      // dense, slot 0 set, first child
        b.writeBits(0x7, 6);                    // node, type 18, id follows
        b.writeBits(6, 5);
        b.writeString("c");
        b.writeBits(7, 3);                      // dense, slot 0 set, first key
        floats(b, 0f);
        // A 1 flag comes before each further element; a later 0 closes the list.
        b.writeFlag(true);
        floats(b, 1f);
        b.writeBits(3, 3);                      // end of keys, slot 1 set, first color
        floats(b, 1f, 0f, 0f);
        b.writeFlag(true);
        floats(b, 0f, 0f, 1f);
        b.writeBits(3, 3);                      // end of colors, a leaf child follows
        // The leaf is just a 5-bit id, 9, naming a node rather than carrying slots.
        b.writeBits(9, 5);
        // A 0 flag ends the group's child list after the leaf.
        b.writeFlag(false);
        Hashtable table = new Hashtable();
        SerialNode group = read(in, context(true), table);
        assertEquals(45, group.getTypeCode());
        ListValue children = (ListValue) group.getSlot(0);
        assertEquals(2, children.size());
        SerialNode ci = (SerialNode) children.get(0);
        assertEquals(18, ci.getTypeCode());
        ListValue keys = (ListValue) ci.getSlot(0);
        assertEquals(1f, ((FloatValue) keys.get(1)).getValue(), 0f);
        ListValue colors = (ListValue) ci.getSlot(1);
        assertArrayEquals(new float[]{0f, 0f, 1f}, ((ColorValue) colors.get(1)).getRgb(), 0f);
        SerialNode leaf = (SerialNode) children.get(1);
        assertTrue(leaf.isLeaf());
        assertEquals(9, leaf.getId());
        // Only the two nodes coded with ids are entered, keyed by id; the leaf adds no entry.
        assertSame(group, table.get(5));
        assertSame(ci, table.get(6));
        assertEquals(2, table.size());
        byte[] out = new byte[in.length];
        group.write(new BitStream(out));
        // Re-encoding must give the same 48 bytes, zero tail included.
        assertArrayEquals(in, out);
    }

    @Test
    public void sparseNodeReadsItsSlots() throws ParseException
    {
        byte[] in = new byte[24];
        BitStream b = new BitStream(in);
        b.writeBits(0xC, 7);                    // node, type 18, no id, sparse
        b.writeFlag(false);
        // Sparse coding names each set slot by index; slot 1 holds the colors.
        BitUtil.writeIndex(b, 18, 0, 1);
        b.writeFlag(true);
        floats(b, .5f, .25f, 0f);
        // The color list's closing 0, then a 0 because another slot index follows.
        b.writeBits(0, 2);
        BitUtil.writeIndex(b, 18, 0, 0);
        b.writeFlag(true);
        floats(b, 2f);
        // The key list's closing 0, then a 1 because no more slots follow.
        b.writeBits(1, 2);
        SerialNode node = read(in, context(false), new Hashtable());
        assertEquals(2f, ((FloatValue) ((ListValue) node.getSlot(0)).get(0)).getValue(), 0f);
        assertEquals(.25f, ((ColorValue) ((ListValue) node.getSlot(1)).get(0)).green(), 0f);
    }

    /** Codes 10 and 15 are past the table; b0's slot 0 has no value kind. */
    @Test
    public void unknownTypeCodeOrSlotKindIsParseException()
    {
        for (int bits : new int[]{0x5000, 0x7800, 0x4800})
        {
            byte[] in = new byte[2];
            new BitStream(in).writeBits(bits, 16);
            try
            {
                // Each pattern must throw; reaching fail means it decoded.
                read(in, context(false), new Hashtable());
                fail();
            } catch (ParseException expected)
            {
            }
        }
    }

    @Test
    public void attachedChildrenGoToSlotTwoInOrderAndReadBack() throws ParseException
    {
        ParseContext c = context(false);
        Hashtable table = new Hashtable();
        b0 root = new b0(1, c, table);
        // A leaf naming id 7, with no slots, context or table.
        SerialNode leaf = new SerialNode(7, null, null, null, 0);
        // A type 18 node with id 6 and two empty slots, entered in the shared table.
        SerialNode ci = new SerialNode(18, new ValueNode[2], 6, c, table);
        root.attachTo(leaf);
        // ci is inserted at position 0 after the leaf was appended, so slot 2 is expected to hold
        // ci and then the leaf.
        root.attachAt(ci, 0);
        ListValue slot = (ListValue) root.getSlot(2);
        assertEquals(2, slot.size());
        assertSame(ci, slot.get(0));
        assertSame(leaf, slot.get(1));
        // Attaching is expected to hand the root's node table to the leaf.
        assertSame(table, leaf.getNodeTable());
        byte[] out = new byte[8];
        root.write(new BitStream(out));
        // The 8 bytes must decode with a fresh table into a b0 again, with both children in order.
        SerialNode copy = read(out, c, new Hashtable());
        assertTrue(copy instanceof b0);
        slot = (ListValue) copy.getSlot(2);
        assertEquals(18, ((SerialNode) slot.get(0)).getTypeCode());
        assertEquals(7, ((SerialNode) slot.get(1)).getId());
        byte[] again = new byte[8];
        copy.write(new BitStream(again));
        // A second write of the decoded copy must match the first write byte for byte.
        assertArrayEquals(out, again);
    }
}
