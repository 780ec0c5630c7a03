import java.util.Hashtable;

/**
 * An update command: its command and parameter codes name it on the wire, and its block follows.
 */
public abstract class SectionBase
{
    public final int command;
    public final int parameter;

    public SectionBase(int command, int parameter)
    {
        this.command = command;
        this.parameter = parameter;
    }

    /**
     * Reads only the block, because the caller has already consumed the 2-bit command and
     * parameter codes.
     */
    public abstract void readBlock(BitStream bits, ParseContext parseContext, Hashtable hashtable)
            throws ParseException;

    public abstract void writeBlock(BitStream bits, ParseContext parseContext, Hashtable hashtable)
            throws ParseException;
}
