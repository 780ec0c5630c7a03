/**
 * Item source that can also return all of its items as an array.
 */
public abstract interface ArraySource
        extends ItemSource
{

    public abstract Item[] toArray();
}
