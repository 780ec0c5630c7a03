/**
 * Marker interface that declares no members of its own.
 */
public abstract interface DataSource2
{
}
