/**
 * Callback that receives a Source together with an integer argument.
 */
public abstract interface Assigner
{

    public abstract void assign(int i, Source source);
}
