/**
 * Scene node that holds state in typed fields and reports itself to a visitor. visit runs the
 * inherited traversal, then calls visitor.report with code 32 when mask bit 0x20 is set and with
 * 256 when bit 0x100 is set, so one visit can report twice. The first seven fields take inputs at
 * in-indices 0 to 6; toggleH has only a definition index; indicator and resetFlag are output-only.
 * handleEvent accepts every input and does nothing with it.
 */
public final class mi extends SceneNode implements SpatialNode
{
    public final BoolField stateA = new BoolField(this, 0, 0, 0, null);
    public final FloatField stateB = new FloatField(this, 1, 1, 1, null);
    public final Vec3Field valueX = new Vec3Field(this, 2, 2, 2, null);
    public final Vec3Field valueY = new Vec3Field(this, 3, 3, 3, null);
    public final RotationField sliderE = new RotationField(this, 4, 4, 4, null);
    public final Int32Field selector = new Int32Field(this, 5, 5, 5, null);
    public final ImageField pointer = new ImageField(this, 6, 6, 6, null);
    public final FloatField toggleH = new FloatField(this, 7, -1, -1, null);
    public final Vec3Field indicator = new Vec3Field(this, -1, -1, 7, null);
    public final BoolField resetFlag = new BoolField(this, -1, -1, 8, null);

    public mi()
    {
        super();
    }

    public void visit(NodeVisitor visitor, int mask, int flagB, int view, TransformMatrix matrix, RenderState mode, boolean invert, TraversalContext parent, long state, GroupingNode container, TransformMatrix containerMatrix)
    {
        super.visit(visitor, mask, flagB, view, matrix, mode, invert, parent, state, container, containerMatrix);
        if ((mask & 0x20) != 0)
        {
            visitor.report(this, 32, view, matrix, mode, invert, container, containerMatrix);
        }
        if ((mask & 0x100) != 0)
        {
            visitor.report(this, 256, view, matrix, mode, invert, container, containerMatrix);
        }
    }

    public boolean handleEvent(int state, FieldEvent event)
    {
        // No input is handled, so every event is accepted with true and has no effect.
        switch (event.getInIndex())
        {
            default:
                return true;
        }
    }
}
