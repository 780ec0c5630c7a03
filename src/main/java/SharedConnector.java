/**
 * A Connector subclass that adds nothing but its own class.
 */
public final class SharedConnector extends Connector
{
    public SharedConnector(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }
}
