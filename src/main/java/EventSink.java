/**
 * Declares no methods, so implementers have nothing to supply.
 */
public interface EventSink
{
}
