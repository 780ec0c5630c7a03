/** A map handle, coded as an ObjectValue. */
public class MapValue extends ObjectValue
{
    public MapValue(BitStream stream)
    {
        // Read exactly as an ObjectValue; only the type differs.
        super(stream);
    }
}
