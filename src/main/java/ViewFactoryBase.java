/**
 * Abstract factory that builds a View from a context, channel, scene and listener.
 */
public abstract class ViewFactoryBase
{
    public abstract View createView(int i, ProtocolContext context, Channel channel, Scene scene,
                                    ViewListener viewListener);
}
