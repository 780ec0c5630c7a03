/** A reference, coded as an ObjectValue. */
public class RefValue extends ObjectValue
{
    /**
     * Same 32-bit layout as ObjectValue; only the type differs for callers.
     */
    public RefValue(BitStream stream)
    {
        super(stream);
    }
}
