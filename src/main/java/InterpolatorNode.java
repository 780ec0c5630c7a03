/**
 * Abstract and adds no members, so only subclasses can be built.
 */
public abstract class InterpolatorNode
        extends SceneNode
{
}
