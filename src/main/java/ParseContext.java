/**
 * Parse settings handed to decoders: id and index bit widths, and a names flag.
 */
public class ParseContext
{
    public int idBits;
    public int indexBits;
    public boolean hasNames;
}
