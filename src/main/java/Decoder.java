/**
 * Supplied by the host program: takes the sections that a StreamReader decodes.
 */
public interface Decoder
{
    /**
     * Gives the decoder the context and the reader it takes sections from.
     */
    public abstract void attach(ParseContext context, StreamReader reader);
}
