/**
 * An abstract SceneNode that also takes pointer callbacks as a PointerSensor.
 */
public abstract class SensorNode
        extends SceneNode
        implements PointerSensor
{
}
