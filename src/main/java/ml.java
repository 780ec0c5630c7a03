/**
 * Node that emits a value and a true toggle on a qualifying input. In-index 0 acts when pressFlag
 * reads true, and in-index 1 acts when releaseFlag reads false. In both cases valueSlot's values
 * go to applyValue, then toggleFlag is set true and sent with the event state. toggleFlag is only
 * ever set to true here. Other inputs are accepted and ignored. visit adds a report with code 512
 * when mask bit 0x200 is set.
 */
public final class ml extends SceneNode implements EventSink, EventSource
{
    /** Applies the value and reports it when receiving true. */
    public final BoolField pressFlag = new BoolField(this, -1, 0, -1, null);
    /** Applies the value and reports it when receiving false. */
    public final BoolField releaseFlag = new BoolField(this, -1, 1, -1, null);
    public final StringField valueSlot = new StringField(this, 0, 2, 0, null);
    public final BoolField toggleFlag = new BoolField(this, -1, -1, 1, null);

    public ml()
    {
        super();
    }

    public boolean handleEvent(int state, FieldEvent event)
    {
        switch (event.getInIndex())
        {
            case 0:
                if (pressFlag.getValue())
                {
                    applyValue(valueSlot.getValues());
                    applyToggle(state);
                }
                return true;
            case 1:
                if (!releaseFlag.getValue())
                {
                    applyValue(valueSlot.getValues());
                    applyToggle(state);
                }
                return true;
            default:
                return true;
        }
    }

    private void applyToggle(int state)
    {
        toggleFlag.setValue(true);
        toggleFlag.update(state, null);
    }

    public void visit(NodeVisitor visitor, int mask, int flagB, int view, TransformMatrix matrix, RenderState mode, boolean invert, TraversalContext parent, long state, GroupingNode container, TransformMatrix containerMatrix)
    {
        super.visit(visitor, mask, flagB, view, matrix, mode, invert, parent, state, container, containerMatrix);
        if ((mask & 0x200) != 0) visitor.report(this, 512, view, matrix, mode, invert, container, containerMatrix);
    }
}
