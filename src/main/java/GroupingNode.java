import java.util.Enumeration;

/**
 * A scene node with child connectors, added by action and index.
 */
public abstract class GroupingNode
        extends SceneNode
{
    /** The connectors of the children. */
    public abstract Enumeration getChildren();

    public abstract void addChild(int action, int index, Connector child);
}
