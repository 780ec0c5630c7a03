/**
 * Source whose value can be read as a double.
 */
public abstract interface DoubleSource extends Source
{

    public abstract double getValue();
}
