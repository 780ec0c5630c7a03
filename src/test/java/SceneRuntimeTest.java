/*
 * Runtime tests of scene nodes: decoding a group into child connectors, picking the connector
 * class by parent slot, passing field events along links, clamping values and keeping them on
 * null, editing item lists by action code, blending hues and points, turning drags into angles,
 * telling the owner of events, and visitor reports. The recording Scene appends each callback's
 * name to log and keeps the last object it got in told, so tests compare the log text and object
 * identity. Helpers build float bit streams and decoded list slots from plain float values.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.Vector;
import org.junit.Test;

public class SceneRuntimeTest
{
    /**
     * Shared by every decode in this class; idBits is set in the instance initializer.
     */
    private final ParseContext context = new ParseContext();

    private final StringBuilder log = new StringBuilder();

    /**
     * The last object given to notifyGroupChanged, openItem or applyValue.
     */
    private Object told;

    /** The host's scene: records what the nodes tell it. */
    private final Scene scene = new Scene()
    {
        public void notifyChanged()
        {
            log.append("changed ");
        }

        public void notifyGroupChanged(SensorGroup group)
        {
            log.append("group ");
            told = group;
        }

        public void notifySensorChanged()
        {
            log.append("sensor ");
        }

        public void openItem(ListItem item)
        {
            log.append("open ");
            told = item;
        }

        public void applyValue(ValueNode value)
        {
            log.append("value ");
            told = value;
        }
    };

    {
        // Runs before each test, since each test gets a new instance, so every decode uses 4-bit
        // ids.
        context.idBits = 4;
    }

    private static BitStream floats(float... values)
    {
        // Four bytes per float, written as raw IEEE bits.
        byte[] data = new byte[values.length * 4];
        BitStream out = new BitStream(data);
        for (int i = 0; i < values.length; i++)
        {
            out.writeBits(Float.floatToIntBits(values[i]), 32);
        }
        // A new stream over the same bytes, so reading starts at bit 0 rather than where writing
        // stopped.
        return new BitStream(data);
    }

    /** Decodes a list slot of a node type from its bits: elements of width floats each. */
    private ListValue list(int type, int slot, int width, float... values) throws ParseException
    {
        // Up to 4 bytes and 1 flag bit per value, plus a byte for the closing flag, which is
        // always enough; unused bytes stay zero.
        byte[] data = new byte[values.length * 5 + 1];
        BitStream out = new BitStream(data);
        for (int i = 0; i < values.length; i++)
        {
            // A 1 flag comes before every width-th float, so width 3 with nine floats puts flags
            // before floats 0, 3 and 6.
            if (i % width == 0)
            {
                out.writeFlag(true);
            }
            out.writeBits(Float.floatToIntBits(values[i]), 32);
        }
        // A 0 flag ends the list.
        out.writeFlag(false);
        // The parent's type code and slot number choose how elements decode; callers pair each
        // width with the matching slot.
        return new ListValue(new BitStream(data), context, null, new SerialNode(type, null), 0, slot);
    }

    /** Keys 0, 0.5 and 1 with red, green and blue. */
    private mk interpolator() throws ParseException
    {
        mk node = new mk();
        // Keys 0, 0.5 and 1 as one-float elements in slot 0 of type 18.
        node.keys.applyValue(list(18, 0, 1, 0, 0.5f, 1));
        // Three colors of three floats each, in slot 1 of type 18.
        node.keyColors.applyValue(list(18, 1, 3, 1, 0, 0, 0, 1, 0, 0, 0, 1));
        return node;
    }

    private static float[] colorAt(mk node, float fraction)
    {
        node.fraction.setValue(fraction);
        // refresh delivers the new fraction, so the color is read after it has been recomputed.
        node.fraction.refresh();
        return node.color.getRgb();
    }

    private static ChildConnector child(SceneNode node)
    {
        // An unowned connector with indexes of -1, wrapping the node for addChild.
        ChildConnector connector = new ChildConnector(null, -1, -1, -1, null);
        connector.setNode(node);
        return connector;
    }

    @Test
    public void decodedGroupHoldsItsChildrenInChildConnectors() throws ParseException
    {
        // A type 18 node with id 3, entered in a table, so it is written with its id.
        SerialNode child = new SerialNode(18, new ValueNode[2], 3, context, new Hashtable());
        ListValue children = new ListValue(child);
        // a leaf: the node with id 3 again
        children.add(new SerialNode(3, context, null, null, 0));
        // A type 45 node with one slot, which takes the child list.
        SerialNode group = new SerialNode(45, new ValueNode[1]);
        group.slots[0] = children;
        byte[] data = new byte[64];
        group.write(new BitStream(data));

        // The group is written, decoded with a fresh table, and then turned into a runtime node;
        // the test expects an mp.
        mp node = (mp) ObjectFactory.readInstance(
                SerialNode.create(new BitStream(data), context, new Hashtable(), null, 0));
        Vector nodes = node.childList.getNodes();
        assertEquals(2, nodes.size());
        for (int i = 0; i < 2; i++)
        {
            // Both the id-3 node and the leaf naming id 3 are expected to become mk nodes inside
            // ChildConnectors.
            assertTrue(((ChildConnector) nodes.elementAt(i)).getNode() instanceof mk);
        }
    }

    @Test
    public void connectorKindFollowsTheParentSlot()
    {
        SerialNode group = new SerialNode(45, new ValueNode[1]);
        // Parent slots 0, 3 and 27 are paired with the expected connector classes; 30 and 5 are
        // expected to give none.
        int[] slots = {0, 3, 27, 30, 5};
        Class[] kinds = {ValueConnector.class, SharedConnector.class, TargetElement.class, null, null};
        for (int i = 0; i < slots.length; i++)
        {
            // Only the slot index matters here; the parent stays null.
            group.setParent(null, slots[i]);
            Connector connector = ObjectFactory.readElement(group);
            assertEquals(kinds[i], connector == null ? null : connector.getClass());
            // Each connector made must wrap an mp built from the type 45 group.
            assertTrue(connector == null || connector.getNode() instanceof mp);
        }
        // A leaf naming id 9, which its empty table does not hold, so the connector is expected to
        // have no node.
        SerialNode unknownLeaf = new SerialNode(9, context, new Hashtable(), null, 0);
        assertNull(ObjectFactory.readElement(unknownLeaf).getNode());
    }

    @Test
    public void eventPassesAlongARouteUntilTheTargetStops() throws Exception
    {
        mk source = interpolator();
        mk target = interpolator();
        // Links source's fraction to target's, with flag false and index 0.
        source.fraction.addLink(target.fraction, false, 0);
        colorAt(source, 0.25f);
        // Target got fraction 0.25 over the link, so it shows the same yellow as the source.
        assertArrayEquals(new float[]{1, 1, 0}, target.color.getRgb(), 0.01f);

        target.fraction.stop();
        colorAt(source, 1);
        // After stop, the next refresh at 1 does not reach the target, which keeps 0.25.
        assertEquals(0.25f, target.fraction.getValue(), 0);
        // the refresh dropped the stopped field from the children, so its link entry finds it gone
        try
        {
            source.fraction.removeLink(target.fraction, false, 0);
            fail();
        } catch (LinkException expected)
        {
        }
    }

    @Test
    public void linksAreKeptPerIndexAndOnlyBetweenFieldsOfOneClass() throws LinkException
    {
        // Fields with no owner and indexes of -1, linked directly without a scene.
        FloatField a = new FloatField(null, -1, -1, -1, null);
        FloatField b = new FloatField(null, -1, -1, -1, null);
        try
        {
            // A link from a FloatField to a BoolField must be refused.
            a.addLink(new BoolField(null, -1, -1, -1, null), false, 0);
            fail();
        } catch (LinkException expected)
        {
        }
        a.addLink(b, true, 1);
        // The same pair is linked twice, under flag true index 1 and flag false index 0, as
        // separate entries.
        a.addLink(b, false, 0);
        try
        {
            // No entry has flag true with index 2, so removing it must fail.
            a.removeLink(b, true, 2);
            fail();
        } catch (LinkException expected)
        {
        }
        a.removeLink(b, true, 1);
        a.setValue(2);
        a.refresh();
        // The remaining false-0 link still carries 2 to b.
        assertEquals(2, b.getValue(), 0);
        a.removeLink(b, false, 0);
        a.setValue(3);
        a.refresh();
        // With no link left, b keeps 2 after a sets 3.
        assertEquals(2, b.getValue(), 0);
    }

    @Test
    public void valuesAreClampedMatchedAndKeptOnNull()
    {
        ColorNode color = new ColorNode(null, -1, -1, -1, null, 1.2f, -0.1f, 0.5f);
        // Components are clamped to 0..1: 1.2 becomes 1 and -0.1 becomes 0.
        assertArrayEquals(new float[]{1, 0, 0.5f}, color.getRgb(), 0);
        // Matching compares after clamping: 1.5, -2, 0.5 become 1, 0, 0.5, which is equal.
        assertTrue(color.matches(new ColorValue(floats(1.5f, -2, 0.5f))));
        assertFalse(color.matches(new ColorValue(floats(0.9f, 0, 0.5f))));
        color.applyValue(null);
        // A null value leaves the color as it was.
        assertArrayEquals(new float[]{1, 0, 0.5f}, color.getRgb(), 0);

        DoubleValue number = new DoubleValue(null, -1, -1, -1, null, 1.5);
        number.applyValue(null);
        assertEquals(1.5, number.getValue(), 0);
        BitStream bits = new BitStream(new byte[8]);
        // The high word 0x40040000 gives exponent 2^1 with fraction 0.25, and the low word is 0,
        // so the double is 2 × 1.25 = 2.5.
        bits.writeBits(0x40040000, 32);
        bits.writeBits(0, 32);
        // Rewinds 64 bits so ArrayValue reads the two words just written.
        bits.skip(-64);
        number.applyValue(new ArrayValue(bits));
        assertEquals(2.5, number.getValue(), 0);
    }

    @Test
    public void itemListsApplyBindAndEditByActionCode() throws ParseException
    {
        ItemList numbers = new ItemList(null, -1, -1, -1, null);
        // 1.9, -2.5 and 7 are expected to become 1, -2 and 7, truncated toward zero.
        numbers.applyValue(list(18, 0, 1, 1.9f, -2.5f, 7));
        ItemList copy = new ItemList(null, -1, -1, -1, null);
        // Binding is expected to copy numbers' values into copy.
        copy.bindState(numbers);
        assertArrayEquals(new int[]{1, -2, 7}, copy.getValues());
        // Unlike the color and double fields, this list empties on null.
        numbers.applyValue(null);
        assertEquals(0, numbers.toArray().length);

        ItemListNode items = new ItemListNode(null, -1, -1, -1, null);
        ItemValue value = new ItemValue(floats(1, 2, 3));
        // Replacing in an empty list adds nothing.
        items.onReplace(2, 0, value);
        assertEquals(0, items.getItems().size());
        items.onInsert(0, 7, value);
        // Two inserts, with different codes, add two items.
        items.onInsert(2, 0, value);
        Object first = items.getItems().elementAt(0);
        Object second = items.getItems().elementAt(1);
        items.onReplace(3, 0, value);
        // After a replace and action code 2, one new item is left, neither of the two inserted
        // ones.
        items.onAction(2, 0);
        assertEquals(1, items.getItems().size());
        Object left = items.getItems().elementAt(0);
        assertTrue(left instanceof ListItem && left != first && left != second);
    }

    @Test
    public void colorInterpolatorBlendsHueBetweenKeys() throws ParseException
    {
        mk node = interpolator();
        // red to green through yellow
        assertArrayEquals(new float[]{1, 1, 0}, colorAt(node, 0.25f), 0.01f);
        // At key 0.5 the color is exactly green.
        assertArrayEquals(new float[]{0, 1, 0}, colorAt(node, 0.5f), 0);
        // A fraction of 3, past the last key, holds the last color, blue.
        assertArrayEquals(new float[]{0, 0, 1}, colorAt(node, 3), 0);
    }

    @Test
    public void pointInterpolatorBlendsEachKeysPoints() throws ParseException
    {
        mn node = new mn();
        // Keys 0 and 1; slot 1 holds two points per key: (0,0),(2,2) for key 0 and (4,0),(6,2) for
        // key 1.
        node.keys.applyValue(list(26, 0, 1, 0, 1));
        node.keyPoints.applyValue(list(26, 1, 2, 0, 0, 2, 2, 4, 0, 6, 2));
        // At 0.5, each point is halfway, for example (0,0) to (4,0) gives (2,0); at 1 and at 5 the
        // points are key 1's.
        float[] expected = {2, 0, 4, 2, 4, 0, 6, 2, 4, 0, 6, 2};
        float[] fractions = {0.5f, 1, 5};
        for (int i = 0; i < 3; i++)
        {
            node.fraction.setValue(fractions[i]);
            node.fraction.refresh();
            Vec2Value[] points = node.value.getValues();
            assertArrayEquals(new float[]{expected[4 * i], expected[4 * i + 1]}, points[0].getValue(), 0);
            assertArrayEquals(new float[]{expected[4 * i + 2], expected[4 * i + 3]}, points[1].getValue(), 0);
        }
    }

    @Test
    public void dragAroundTheOriginTurnsIntoAnAngle()
    {
        mo sensor = new mo();
        sensor.owner = scene;
        // With an owner set, the scene is told of changes during the drag.
        sensor.startDrag();
        sensor.onDrag(1, 0, 0, 0);
        // Moving from (1,0) to (0,1) sweeps a quarter turn about the origin, so the angle is π/2
        // and the track point is the last point.
        sensor.onDrag(0, 1, 0, 0);
        assertEquals(Math.PI / 2, sensor.outputAngle.getValue(), 1e-6);
        assertArrayEquals(new float[]{0, 1}, ((Vec2Value) sensor.trackPoint.value).getValue(), 0);
        sensor.endDrag();
        // endDrag clears the active flag.
        assertFalse(sensor.activeFlag.getValue());
        // the next drag goes on from the angle where this one ended
        sensor.startDrag();
        sensor.onDrag(0, 1, 0, 0);
        sensor.onDrag(-1, 0, 0, 0);
        // A further quarter turn from π/2 reaches π.
        assertEquals(Math.PI, sensor.outputAngle.getValue(), 1e-6);
        // disabling mid-drag ends the drag and tells the owner
        sensor.enabledFlag.setValue(false);
        sensor.enabledFlag.refresh();
        assertFalse(sensor.activeFlag.getValue());
        // Disabling logs only a sensor notification, once.
        assertEquals("sensor ", log.toString());
        sensor.startDrag();
        // While disabled, startDrag does not set the active flag.
        assertFalse(sensor.activeFlag.getValue());
    }

    @Test
    public void angleIsClampedOnlyWhenMaxIsNotBelowMin()
    {
        mo sensor = new mo();
        // Max 1 is not below the min, so the quarter turn π/2 is clamped down to 1.
        sensor.maxAngle.setValue(1);
        sensor.startDrag();
        sensor.onDrag(1, 0, 0, 0);
        sensor.onDrag(0, 1, 0, 0);
        assertEquals(1, sensor.outputAngle.getValue(), 0);
        sensor.minAngle.setValue(2);
        sensor.onDrag(0, 1, 0, 0);
        // With min 2 above max 1 there is no clamping, and the unclamped π/2 shows.
        assertEquals(Math.PI / 2, sensor.outputAngle.getValue(), 1e-6);
    }

    @Test
    public void anchorOpensTheFirstItemOfItsListWhenActivated()
    {
        mh anchor = new mh();
        anchor.owner = scene;
        anchor.activate.setValue(true);
        anchor.activate.refresh();
        // Activating with no items opens nothing.
        assertEquals("", log.toString());
        anchor.items.onInsert(3, 0, new ItemValue(floats(1, 2, 3)));
        anchor.items.onInsert(3, 0, new ItemValue(floats(4, 5, 6)));
        anchor.activate.refresh();
        assertEquals("open ", log.toString());
        // Activation opens the first of the two inserted items.
        assertSame(anchor.items.getItems().firstElement(), told);
        anchor.activate.setValue(false);
        anchor.activate.refresh();
        // Setting the activation to false opens nothing more.
        assertEquals("open ", log.toString());
    }

    @Test
    public void nodesTellTheirOwnerOfEvents()
    {
        mp group = new mp();
        group.owner = scene;
        group.inputSlot.refresh();
        // The group refresh passes the group itself to notifyGroupChanged.
        assertSame(group, told);
        mj colors = new mj();
        colors.owner = scene;
        colors.colors.refresh();
        mm points = new mm();
        points.owner = scene;
        points.points.refresh();
        // The mj and mm refreshes each log one plain change.
        assertEquals("group changed changed ", log.toString());

        ml buffer = new ml();
        buffer.owner = scene;
        // The bytes "a" and then 0, the terminator the string reader stops at.
        StringValue text = new StringValue(new BitStream(new byte[]{'a', 0}));
        buffer.valueSlot.applyValue(text);
        buffer.releaseFlag.setValue(true);
        buffer.releaseFlag.refresh();
        // Releasing before any press leaves the toggle false and logs nothing.
        assertFalse(buffer.toggleFlag.getValue());
        buffer.pressFlag.setValue(true);
        buffer.pressFlag.refresh();
        // The press hands the stored StringValue to applyValue and sets the toggle.
        assertSame(text, told);
        assertTrue(buffer.toggleFlag.getValue());
        buffer.releaseFlag.setValue(false);
        buffer.releaseFlag.refresh();
        // Releasing after the press logs a second value.
        assertEquals("group changed changed value value ", log.toString());
    }

    @Test
    public void visitReportsMaskBitsAndAGroupContainsItsEnabledSensors()
    {
        final StringBuilder reports = new StringBuilder();
        // Records each report as node class, code and container class, with - for no container.
        NodeVisitor visitor = new NodeVisitor()
        {
            public void report(SceneNode node, int code, int view, TransformMatrix matrix, RenderState mode,
                               boolean invert, GroupingNode container, TransformMatrix containerMatrix)
            {
                reports.append(node.getClass().getName() + code + "/"
                        + (container == null ? "-" : container.getClass().getName()) + " ");
            }
        };
        mp group = new mp();
        mo sensor = new mo();
        // The mo sensor and an ml join the group, along with an mh that holds an mi.
        group.addChild(3, 0, child(sensor));
        group.addChild(2, 0, child(new ml()));
        mh anchor = new mh();
        anchor.addChild(0, 5, child(new mi()));
        group.addChild(3, 0, child(anchor));

        group.visit(visitor, 0xFFFF, 0x40, 0, null, null, false, null, 0, null, null);
        // With every mask bit allowed, the expected reports are ml 512 under mp, mh 2048, and mi
        // 32 and 256 under mh; the mo gives none.
        assertEquals("ml512/mp mh2048/mh mi32/mh mi256/mh ", reports.toString());
        reports.setLength(0);
        sensor.enabledFlag.setValue(false);
        // With the sensor disabled and a mask of 0x200, which is 512, only ml's report passes, and
        // it no longer has a container.
        group.visit(visitor, 0x200, 0x40, 0, null, null, false, null, 0, null, null);
        assertEquals("ml512/- ", reports.toString());
    }
}
