/**
 * Marker for anything a field update can be bound from.
 */
public interface Source
{
}
