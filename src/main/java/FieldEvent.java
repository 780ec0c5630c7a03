/**
 * The field whose change is being handled; its in-index tells the node which input fired.
 */
public interface FieldEvent
{
    /**
     * Compared against the in-indices a node gave its fields.
     */
    public abstract int getInIndex();
}
