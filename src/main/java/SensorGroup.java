/**
 * An empty interface; Scene.notifyGroupChanged takes one as its argument.
 */
public interface SensorGroup
{
}
