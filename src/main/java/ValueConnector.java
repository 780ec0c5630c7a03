/**
 * A Connector subclass that adds nothing but its own class.
 */
public final class ValueConnector extends Connector
{
    public ValueConnector(Container owner, int defIndex, int inIndex, int outIndex, String name)
    {
        super(owner, defIndex, inIndex, outIndex, name);
    }
}
