/**
 * Abstract view state with enter, exit and update steps, plus binding a context and target.
 */
public abstract class ViewStateBase
{
    public abstract void enter();

    public abstract void exit();

    public abstract void update();

    public abstract void bind(Object context, Object target);
}
