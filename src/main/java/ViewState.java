/**
 * View state whose enter, exit and update do nothing; bind stores the target, cast to ViewImpl,
 * and ignores the context.
 */
public final class ViewState extends ViewStateBase
{
    public ViewState()
    {
    }

    public void enter()
    {
    }

    public void exit()
    {
    }

    public void update()
    {
    }

    public final void bind(Object context, Object target)
    {
        view = (ViewImpl)target;
    }

    public ViewImpl view;
}
