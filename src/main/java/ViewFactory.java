/**
 * Builds a ViewImpl from the scene, context, channel and listener, ignoring the integer argument.
 */
public class ViewFactory extends ViewFactoryBase
{
    public View createView(int i, ProtocolContext context, Channel channel, Scene scene, ViewListener viewListener)
    {
        return new ViewImpl(scene, context, channel, viewListener);
    }
}
