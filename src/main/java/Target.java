/**
 * An empty marker interface with no declared methods or constants.
 */
public interface Target
{
}
