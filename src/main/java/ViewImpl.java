/**
 * A view of a scene, keeping what it was made with.
 */
public class ViewImpl
        implements View
{
    public final Scene scene;
    public final ProtocolContext context;
    public final Channel channel;
    public final ViewListener listener;

    /**
     * References are kept as given, with no copies or null checks; the test checks identity.
     */
    public ViewImpl(Scene scene, ProtocolContext context, Channel channel, ViewListener listener)
    {
        this.scene = scene;
        this.context = context;
        this.channel = channel;
        this.listener = listener;
    }
}
