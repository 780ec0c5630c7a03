/**
 * Read-only int; ItemEntry's bindState copies another Item through getValue.
 */
public interface Item
{
    public abstract int getValue();
}
