/**
 * Pairs an index with a one-element int array holding the given value.
 */
public class IndexedValue
        implements DataSource2
{

    private final int index;
    private final int values[];

    public IndexedValue(int index, int value)
    {
        this.index = index;
        values = new int[1];
        values[0] = value;
    }
}
