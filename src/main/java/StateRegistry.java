/**
 * Hands out update pass numbers.
 */
public final class StateRegistry
{
    private static int pass;

    /**
     * A new number on every call, so each refresh is delivered once.
     */
    public static synchronized int current()
    {
        // Pre-increment, so the first call returns 1; past Integer.MAX_VALUE the counter wraps.
        return ++pass;
    }
}
