/**
 * Supplied by the host program.
 */
public interface Message
{
}
