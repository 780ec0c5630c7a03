/**
 * Bounds on the distance from one node to another: min <= pos(end) - pos(start) <= max.
 */
public class DistanceConstraint
{
    /**
     * The bound is on pos(end) - pos(start), so swapping start and end reverses the sign of the
     * distances allowed.
     */
    private final int start;
    private final int end;
    /**
     * Example: with min 2 and max 5, pos(start) 10 allows pos(end) from 12 to 15, so 11 and 16
     * fall outside the bounds.
     */
    private double minDistance;
    private double maxDistance;

    public DistanceConstraint(int start, int end, double minDistance, double maxDistance)
    {
        this.start = start;
        this.end = end;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
    }

    public int getStart()
    {
        return start;
    }

    public int getEnd()
    {
        return end;
    }

    public double getMinDistance()
    {
        return minDistance;
    }

    public double getMaxDistance()
    {
        return maxDistance;
    }

    public void setMinDistance(double minDistance)
    {
        this.minDistance = minDistance;
    }

    public void setMaxDistance(double maxDistance)
    {
        this.maxDistance = maxDistance;
    }
}
