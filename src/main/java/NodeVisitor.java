/**
 * Supplied by the host program: collects what a traversal reports.
 */
public interface NodeVisitor
{
    /**
     * Called with the node, a code and the traversal state at that node.
     */
    public abstract void report(SceneNode node, int code, int view, TransformMatrix matrix, RenderState mode,
                                boolean invert, GroupingNode container, TransformMatrix containerMatrix);
}
