/*
 * Tree node of a bit-level serialized format. A node is either a leaf carrying one idBits-wide
 * value, or a typed node whose type code fixes a slot count and which slots exist. Only slots
 * whose values differ from their defaults are written; the rest are left to the defaults. create
 * reads the leaf flag and type code, builds the node class for that code or a generic one, and
 * calls readFrom for the rest, while write emits the same layout. Nodes with an id go into a
 * shared Hashtable keyed by id, and each node records its parent and the field code of the slot
 * holding it.
 */
import java.util.Hashtable;

public class SerialNode
        extends TypedNode {
    /**
     * Supplies idBits for ids and leaf values, and hasNames, which decides whether node names are
     * in the stream.
     */
    private ParseContext context;

    /**
     * Shared across a whole tree; maps Integer ids to nodes, and a later node with the same id
     * replaces the earlier one.
     */
    private Hashtable nodeTable;

    private SerialNode parentNode;

    /**
     * Field code of the slot holding this node; write uses it in the header and create reads the
     * type code with it, so both sides must agree.
     */
    private int parentSlot;

    private int typeCode;

    private boolean leaf;

    private int leafValue;

    private boolean idPresent;

    private int id;

    private String name;

    private int slotCount;

    /**
     * One default per slot; it must have at least slotCount entries, because hasOverride and
     * getSlot index it directly.
     */
    private ValueNode[] defaults;

    /**
     * Per-slot overrides; null means the default applies.
     */
    public ValueNode[] slots;

    /**
     * Leaf constructor: the value also serves as the id, and no type code or slots are set up.
     */
    public SerialNode(int leafValue, ParseContext context, Hashtable nodeTable,
                      SerialNode parentNode, int parentSlot) {
        leaf = true;
        this.leafValue = leafValue;
        this.id = leafValue;
        this.context = context;
        this.nodeTable = nodeTable;
        this.parentNode = parentNode;
        this.parentSlot = parentSlot;
    }

    /**
     * Node without an id; it is not entered in any node table.
     */
    public SerialNode(int typeCode, ValueNode[] defaults) {
        leaf = false;
        this.typeCode = typeCode;
        idPresent = false;
        slotCount = BitUtil.slotCountOf(this.typeCode);
        slots = new ValueNode[slotCount];
        this.defaults = defaults;
    }

    /**
     * Node with an id, registered in nodeTable at once, so nodeTable must be non-null.
     */
    public SerialNode(int typeCode, ValueNode[] defaults, int id,
                      ParseContext context, Hashtable nodeTable) {
        leaf = false;
        this.typeCode = typeCode;
        idPresent = true;
        this.id = id;
        slotCount = BitUtil.slotCountOf(this.typeCode);
        slots = new ValueNode[slotCount];
        this.defaults = defaults;
        this.context = context;
        this.nodeTable = nodeTable;
        nodeTable.put(new Integer(this.id), this);
    }

    public static SerialNode create(BitStream stream, ParseContext context,
                                    Hashtable nodeTable, SerialNode parentNode,
                                    int parentSlot)
            throws ParseException {
        Class classToLoad = null;
        int typeCode;
        // Stream layout: a leaf flag, then either the leaf value or a type code, an id flag, an
        // optional id and name, a dense flag and the slot data.
        boolean leaf = stream.readFlag();
        if (leaf) {
            int leafValue = stream.readBits(context.idBits);
            return new SerialNode(leafValue, context, nodeTable, parentNode,
                    parentSlot);
        }
        // The type code is read relative to the parent's field code, matching writeHeader in
        // write.
        typeCode = BitUtil.readTypeCode(stream, parentSlot);
        // The concrete node class for a type code is resolved by name.
        try {
            switch (typeCode) {
        case 0:
          classToLoad = Class.forName("g0");
          break;
        case 1:
          classToLoad = Class.forName("g1");
          break;
        case 2:
          classToLoad = Class.forName("ce");
          break;
        case 3:
          classToLoad = Class.forName("g2");
          break;
        case 4:
          classToLoad = Class.forName("g3");
          break;
        case 5:
          classToLoad = Class.forName("g4");
          break;
        case 6:
          classToLoad = Class.forName("g5");
          break;
        case 7:
          classToLoad = Class.forName("g6");
          break;
        case 8:
          classToLoad = Class.forName("ch");
          break;
        case 9:
          classToLoad = Class.forName("g7");
          break;
        case 11:
          classToLoad = Class.forName("g8");
          break;
        case 13:
          classToLoad = Class.forName("cf");
          break;
        case 15:
          classToLoad = Class.forName("g9");
          break;
        case 17:
          classToLoad = Class.forName("ha");
          break;
        case 18:
          classToLoad = Class.forName("hb");
          break;
        case 21:
          classToLoad = Class.forName("hc");
          break;
        case 24:
          classToLoad = Class.forName("hd");
          break;
        case 26:
          classToLoad = Class.forName("he");
          break;
        case 27:
          classToLoad = Class.forName("hf");
          break;
        case 31:
          classToLoad = Class.forName("hg");
          break;
        case 43:
          classToLoad = Class.forName("hh");
          break;
        case 44:
          classToLoad = Class.forName("hi");
          break;
        case 45:
          classToLoad = Class.forName("hj");
          break;
        case 46:
          classToLoad = Class.forName("cj");
          break;
        case 48:
          classToLoad = Class.forName("hk");
          break;
        case 50:
          classToLoad = Class.forName("hl");
          break;
        case 51:
          classToLoad = Class.forName("hm");
          break;
        case 53:
          classToLoad = Class.forName("ho");
          break;
        case 55:
          classToLoad = Class.forName("hp");
          break;
        case 56:
          classToLoad = Class.forName("hq");
          break;
        case 57:
          classToLoad = Class.forName("hr");
          break;
        case 59:
          classToLoad = Class.forName("hs");
          break;
        case 60:
          classToLoad = Class.forName("cb");
          break;
        case 64:
          classToLoad = Class.forName("b0");
          break;
        case 66:
          classToLoad = Class.forName("hx");
          break;
        case 68:
          classToLoad = Class.forName("hy");
          break;
        case 71:
          classToLoad = Class.forName("hz");
          break;
        case 73:
          classToLoad = Class.forName("h0");
          break;
        case 74:
          classToLoad = Class.forName("h1");
          break;
        case 77:
          classToLoad = Class.forName("h2");
          break;
        case 78:
          classToLoad = Class.forName("h3");
          break;
        case 80:
          classToLoad = Class.forName("cg");
          break;
        case 82:
          classToLoad = Class.forName("ci");
          break;
        case 86:
          classToLoad = Class.forName("h5");
          break;
        case 87:
          classToLoad = Class.forName("h8");
          break;
        case 88:
          classToLoad = Class.forName("h9");
          break;
        case 89:
          classToLoad = Class.forName("ia");
          break;
        case 90:
          classToLoad = Class.forName("ib");
          break;
        case 91:
          classToLoad = Class.forName("ic");
          break;
        case 92:
          classToLoad = Class.forName("id");
          break;
        case 94:
          classToLoad = Class.forName("ie");
          break;
        case 95:
          classToLoad = Class.forName("if");
          break;
        case 99:
          classToLoad = Class.forName("ig");
          break;
        case 110:
          classToLoad = Class.forName("ht");
          break;
        case 112:
          classToLoad = Class.forName("h7");
          break;
        case 113:
          classToLoad = Class.forName("h6");
          break;
        case 114:
          classToLoad = Class.forName("h4");
          break;
        case 115:
          classToLoad = Class.forName("hn");
          break;
        case 116:
          classToLoad = Class.forName("hu");
          break;
        case 118:
          classToLoad = Class.forName("hv");
          break;
        case 119:
          classToLoad = Class.forName("hw");
          break;
        default:
          break;
      }
        } catch (Exception e) {
        }
        SerialNode node = null;
        // Any failure to find or instantiate the class is swallowed; newInstance needs a public
        // no-argument constructor, which sets the node's own type code and defaults.
        if (classToLoad != null) {
            try {
                node = (SerialNode) classToLoad.newInstance();
            } catch (Exception e) {
            }
        }
        // Codes with no case, such as 10 or 12, fall back to a generic node with all-null defaults
        // sized for the code.
        if (node == null) {
            node = new SerialNode(typeCode, new ValueNode[BitUtil.slotCountOf(typeCode)]);
        }
        // readFrom consumes everything after the type code, so it must follow the reads above.
        node.readFrom(stream, context, nodeTable, parentNode, parentSlot);
        return node;
    }

    public void write(BitStream stream) {
        stream.writeFlag(leaf);
        if (!leaf) {
            BitUtil.writeHeader(stream, parentSlot, typeCode);
            stream.writeFlag(idPresent);
            if (idPresent) {
                // The name is present only for nodes with an id and only when the context has
                // names; a null name is written as an empty string, so it reads back as empty
                // rather than null.
                stream.writeBits(id, context.idBits);
                if (context.hasNames) {
                    stream.writeString(name == null ? "" : name);
                }
            }
            // Dense form: one presence flag per slot; sparse form: indexed
            // entries terminated by a true flag.
            boolean dense = true;
            stream.writeFlag(dense);
            int i;
            if (dense) {
                for (i = 0; i < slotCount; i++) {
                    // Slots the type code lacks get no flag at all; a present slot gets one flag,
                    // and the value follows only when that flag is true.
                    if (BitUtil.hasSlot(typeCode, i)) {
                        if (hasOverride(i)) {
                            stream.writeFlag(true);
                            // writeTo re-parents child nodes to this node and slot code before
                            // they write their header.
                            slots[i].writeTo(stream, this, BitUtil.fieldCode(typeCode, i));
                        } else {
                            stream.writeFlag(false);
                        }
                    }
                }
            } else {
                for (i = 0; i < slotCount; i++) {
                    if (BitUtil.hasSlot(typeCode, i) && hasOverride(i)) {
                        BitUtil.writeIndex(stream, typeCode, 0, i);
                        stream.writeFlag(false);
                        slots[i].writeTo(stream, this, BitUtil.fieldCode(typeCode, i));
                    }
                }
                stream.writeFlag(true);
            }
        } else {
            // Leaf nodes write only their value, in idBits bits.
            stream.writeBits(leafValue, context.idBits);
        }
    }

    /**
     * A slot counts as overridden when it is non-null and not equal to its default. A slot set
     * back to its default is therefore not written and reads back as null, while getSlot still
     * returns the default.
     */
    private boolean hasOverride(int i) {
        if (slots[i] == null) {
            return false;
        }
        return !slots[i].equals(defaults[i]);
    }

    public ParseContext getContext() {
        return context;
    }

    public int getParentSlot() {
        return parentSlot;
    }

    /**
     * Returns the override or else the default, which may itself be null.
     */
    public ValueNode getSlot(int index) {
        if (slots[index] != null) {
            return slots[index];
        }
        return defaults[index];
    }

    /**
     * Holds the leaf value for leaves, and stays 0 on a fresh node whose stream carried no id.
     */
    public int getId() {
        return id;
    }

    public int getIdentifier() {
        return id;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public boolean getIdPresent() {
        return idPresent;
    }

    public Hashtable getNodeTable() {
        return nodeTable;
    }

    /**
     * Reads what follows the type code; context and parent links are replaced first so values read
     * below see this node as their parent.
     */
    public void readFrom(BitStream stream, ParseContext context,
                         Hashtable nodeTable, SerialNode parentNode,
                         int parentSlot)
            throws ParseException {
        this.context = context;
        this.nodeTable = nodeTable;
        this.parentNode = parentNode;
        this.parentSlot = parentSlot;
        idPresent = stream.readFlag();
        // The node is entered under its id before its slots are read, so the table already holds
        // it while its subtree is read.
        if (idPresent) {
            id = stream.readBits(context.idBits);
            this.nodeTable.put(new Integer(id), this);
            if (this.context.hasNames) {
                name = stream.readString();
            }
        }
        boolean dense = stream.readFlag();
        int i;
        if (dense) {
            // Slots whose flag is false keep whatever value they already had rather than being
            // cleared.
            for (i = 0; i < slotCount; i++) {
                int code;
                if (BitUtil.hasSlot(typeCode, i)
                        && stream.readFlag()) {
                    code = BitUtil.fieldCode(typeCode, i);
                    slots[i] = ValueNode.readValue(stream, context,
                            this.nodeTable, this, code,
                            i);
                }
            }
        } else {
            // Sparse form: each entry is preceded by a false flag and gives the slot index; a true
            // flag ends the list.
            while (!stream.readFlag()) {
                i = BitUtil.readIndex(stream, typeCode, 0);
                int code = BitUtil.fieldCode(typeCode, i);
                slots[i] = ValueNode.readValue(stream, context, this.nodeTable,
                        this, code, i);
            }
        }
    }

    public boolean isIdPresent() {
        return idPresent;
    }

    /**
     * Used when a node is attached to a new parent, e.g. by IndexedNode; setParent changes only
     * the parent pair.
     */
    public void setContext(ParseContext context, Hashtable nodeTable,
                           SerialNode parentNode, int parentSlot) {
        this.context = context;
        this.nodeTable = nodeTable;
        this.parentNode = parentNode;
        this.parentSlot = parentSlot;
    }

    public void setParent(SerialNode parentNode, int parentSlot) {
        this.parentNode = parentNode;
        this.parentSlot = parentSlot;
    }
}
