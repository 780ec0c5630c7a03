import java.util.Hashtable;
import java.util.Vector;

/**
 * Decodes the update commands of a frame against a node table. Each command is a 2-bit command
 * code and a 2-bit parameter code that name its section, the section's block, then a flag that is
 * 1 when another command follows.
 */
public class StreamReader
{
    private final ParseContext context;
    private final Hashtable nodeTable;
    private BitStream stream;
    private Vector sections = new Vector();

    public StreamReader(ParseContext context, Hashtable nodeTable)
    {
        this.context = context;
        this.nodeTable = nodeTable;
    }

    public void setStream(BitStream stream)
    {
        this.stream = stream;
    }

    /**
     * Reads the commands of a frame of length bytes, from the start of the stream.
     */
    public void decode(int length) throws ParseException
    {
        Vector read = new Vector();
        // bitsLeft falls as bits are read, so end is the count left once length bytes are used.
        // For example, 80 bits left and length 4 gives 48.
        int end = stream.bitsLeft() - length * 8;
        try
        {
            boolean more = true;
            while (more)
            {
                SectionBase section = newSection(stream.readBits(2), stream.readBits(2));
                section.readBlock(stream, context, nodeTable);
                read.addElement(section);
                more = stream.readFlag();
                // Checked after each whole command, so a block can overrun the frame before this
                // throws.
                if (stream.bitsLeft() < end)
                {
                    throw new ParseException();
                }
            }
        } catch (IndexOutOfBoundsException e)
        {
            // A read past the buffer surfaces as ParseException, just like a malformed frame.
            throw new ParseException();
        }
        // Replaced only on success, so a failed decode keeps the previous frame's sections.
        sections = read;
    }

    private static SectionBase newSection(int command, int parameter) throws ParseException
    {
        // New instances on every call, so no section is shared between commands.
        SectionBase[] known = {new BlockLoader(), new ChunkLoader(), new IndexBlock(), new NestedBlock()};
        for (int i = 0; i < known.length; i++)
        {
            if (known[i].command == command && known[i].parameter == parameter)
            {
                return known[i];
            }
        }
        throw new ParseException();
    }

    /**
     * The sections of the last frame decoded, in order.
     */
    public Vector getSections()
    {
        return sections;
    }
}
