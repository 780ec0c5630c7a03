/**
 * Has no members; implementing it needs no methods at all.
 */
public interface EventSource
{
}
