/**
 * The owner of fields: it registers them, evaluates their updates and is told of each one.
 */
public interface Container
{
    public abstract void register(BaseNode field);

    /**
     * Takes the changed field, its source and its value node.
     */
    public abstract int evaluate(BaseNode field, Source source, ValueNode node);

    public abstract void update(int pass, BaseNode field);
}
