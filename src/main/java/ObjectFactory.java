/**
 * Creates scene nodes and node connectors from decoded records.
 */
public class ObjectFactory
{
    /**
     * Maps a numeric type code to a class name and instantiates that class reflectively; returns
     * null when the code has no case, when the class cannot be loaded, or when construction or the
     * cast to SceneNode throws an exception.
     */
    private static SceneNode createByTypeId(int typeId)
    {
        Class<?> cls = null;
        // Codes are sparse: 0, 2 and 3 have classes but 1 does not, so code 1 falls to the default
        // branch and the method returns null.
        switch (typeId)
        {
            case 0:
                cls = safeForName("mh");
                break;
            case 2:
                cls = safeForName("k1");
                break;
            case 3:
                cls = safeForName("mi");
                break;
            case 4:
                cls = safeForName("kv");
                break;
            case 8:
                cls = safeForName("ks");
                break;
            case 11:
                cls = safeForName("aj");
                break;
            case 13:
                cls = safeForName("je");
                break;
            case 15:
                cls = safeForName("jg");
                break;
            case 17:
                cls = safeForName("mj");
                break;
            case 18:
                cls = safeForName("mk");
                break;
            case 21:
                cls = safeForName("ml");
                break;
            case 24:
                cls = safeForName("mm");
                break;
            case 26:
                cls = safeForName("mn");
                break;
            case 27:
                cls = safeForName("jh");
                break;
            case 31:
                cls = safeForName("mo");
                break;
            case 43:
                cls = safeForName("l5");
                break;
            case 45:
                cls = safeForName("mp");
                break;
            case 46:
                cls = safeForName("ky");
                break;
            case 48:
                cls = safeForName("ji");
                break;
            case 50:
                cls = safeForName("jj");
                break;
            case 51:
                cls = safeForName("ms");
                break;
            case 53:
                cls = safeForName("mr");
                break;
            case 56:
                cls = safeForName("kf");
                break;
            case 59:
                cls = safeForName("kd");
                break;
            case 60:
                cls = safeForName("kz");
                break;
            case 64:
                cls = safeForName("mx");
                break;
            case 66:
                cls = safeForName("dp");
                break;
            case 68:
                cls = safeForName("my");
                break;
            case 71:
                cls = safeForName("jk");
                break;
            case 73:
                cls = safeForName("mz");
                break;
            case 74:
                cls = safeForName("m0");
                break;
            case 77:
                cls = safeForName("jl");
                break;
            case 78:
                cls = safeForName("m1");
                break;
            case 80:
                cls = safeForName("k0");
                break;
            case 82:
                cls = safeForName("kw");
                break;
            case 86:
                cls = safeForName("m3");
                break;
            case 88:
                cls = safeForName("jm");
                break;
            case 89:
                cls = safeForName("m4");
                break;
            case 90:
                cls = safeForName("kg");
                break;
            case 91:
                cls = safeForName("m5");
                break;
            case 92:
                cls = safeForName("m6");
                break;
            case 94:
                cls = safeForName("m7");
                break;
            case 95:
                cls = safeForName("m8");
                break;
            case 99:
                cls = safeForName("m9");
                break;
            case 110:
                cls = safeForName("kx");
                break;
            case 112:
                cls = safeForName("d3");
                break;
            case 113:
                cls = safeForName("k3");
                break;
            case 114:
                cls = safeForName("m2");
                break;
            case 115:
                cls = safeForName("mt");
                break;
            case 116:
                cls = safeForName("mu");
                break;
            case 118:
                cls = safeForName("mv");
                break;
            case 119:
                cls = safeForName("mw");
                break;
            // Unlisted codes leave cls null, which skips instantiation below.
            default:
                break;
        }

        SceneNode ret = null;
        if (cls != null)
        {
            try
            {
                // Class.newInstance runs the public no-argument constructor; any exception from it
                // or from the cast is swallowed and ret stays null.
                ret = (SceneNode) cls.newInstance();
            }
            catch (Exception ignore)
            {
            }
        }
        return ret;
    }

    /**
     * Class.forName resolves the name with the caller's class loader and initializes the class; a
     * missing class gives null instead of ClassNotFoundException.
     */
    private static Class<?> safeForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Builds a node from a record: the record's type code picks the class, then the slots are
     * copied in index order from 0 to slotCount - 1 and handed to readFields. Returns null for an
     * unknown code; if copying or readFields throws, the exception is swallowed and the partly
     * read node is still returned.
     */
    public static SceneNode readInstance(SerialNode rec)
    {
        int typeId = rec.getTypeCode();
        SceneNode obj = createByTypeId(typeId);
        try
        {
            if (obj != null)
            {
                // The slot count comes from BitUtil for the type code, not from the record
                // itself.
                int slotCount = BitUtil.slotCountOf(rec.getTypeCode());
                ValueNode[] slots = new ValueNode[slotCount];
                for (int i = 0; i < slotCount; i++)
                {
                    // If getSlot throws for an index, the loop stops, readFields is skipped, and
                    // obj is returned unread.
                    slots[i] = rec.getSlot(i);
                }
                obj.readFields(slots);
            }
        }
        catch (Exception ignore)
        {
        }
        return obj;
    }

    /** Reads the record through; records of this kind yield no connector. */
    private static Connector skipRecord(SerialNode rec)
    {
        // The return values of these calls are discarded, including the node built by
        // readInstance, so this method always returns null.
        rec.getTypeCode();
        readInstance(rec);
        rec.isLeaf();
        rec.getIdPresent();
        rec.getIdentifier();
        return null;
    }

    /**
     * Chooses the connector kind from the record's parent slot. Codes 0, 1, 3 and 27 create a
     * connector with a null owner, all indices -1 and no name, which then reads the record. Code
     * 30 goes through skipRecord. Any other code returns null without reading the record.
     */
    public static Connector readElement(SerialNode record)
    {
        Connector elem;
        switch (record.getParentSlot())
        {
            case 0:
                elem = new ValueConnector(null, -1, -1, -1, null);
                break;
            case 1:
                elem = new ChildConnector(null, -1, -1, -1, null);
                break;
            case 3:
                elem = new SharedConnector(null, -1, -1, -1, null);
                break;
            case 27:
                elem = new TargetElement(null, -1, -1, -1, null);
                break;
            case 30:
                // Returns null like the default case, but only after the record has been read
                // through.
                return skipRecord(record);
            default:
                return null;
        }
        // The record is passed as the slot value that it is.
        elem.read((ValueNode) record);
        return elem;
    }
}
