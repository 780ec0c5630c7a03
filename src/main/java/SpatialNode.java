/**
 * An empty marker interface that declares no methods or constants.
 */
public interface SpatialNode
{
}
