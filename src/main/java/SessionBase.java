/**
 * A session over a channel whose frames go to a decoder.
 */
public abstract class SessionBase
{
    protected final ProtocolContext context;
    protected final Channel channel;
    protected final Decoder decoder;
    protected String name;

    public SessionBase(ProtocolContext context, Channel channel, Decoder decoder)
    {
        this.context = context;
        this.channel = channel;
        this.decoder = decoder;
    }

    /**
     * The only field that can change; it stays null until set.
     */
    public void setName(String name)
    {
        this.name = name;
    }
}
