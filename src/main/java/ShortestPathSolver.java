/**
 * All-pairs shortest-path solver over a set of distance constraints.
 * Runs Floyd–Warshall with negative-cycle detection.
 */
public class ShortestPathSolver
{
    /**
     * Caps the number of distinct node ids; after 500 are registered, indexOfNode returns -1 and
     * relaxEdge ignores the constraint.
     */
    private static final int MAX_NODES = 500;
    /**
     * Marks a pair with no known bound; the sum of two INF entries (2e9) still compares above any
     * real distance.
     */
    private static final double INF = 1.0E9;
    /**
     * A diagonal entry counts as a negative cycle only when it is below -1.0, so a diagonal of
     * -0.5 still passes as consistent.
     */
    private static final double NEG_CYCLE_EPSILON = -1.0;

    private DistanceConstraint[] links;
    private int linkCount;
    private final int[] nodeIds = new int[MAX_NODES];
    private int size;
    private final double[][] distances = new double[MAX_NODES][MAX_NODES];

    public void onInit()
    {
    }

    /**
     * Resets the solver and must run before computeShortestPaths: it copies the array shallowly
     * and clears registered ids. The constraint objects stay shared, so updateLinkBounds writes
     * into the caller's objects. Always returns true.
     */
    public boolean setLinks(DistanceConstraint[] links)
    {
        linkCount = links.length;
        this.links = links.clone();
        size = 0;
        initDistances();
        return true;
    }

    /**
     * Each link with both ends set adds two edges: end to start with weight max, and start to end
     * with weight -min. For a link from 1 to 2 with min 3 and max 5, entry (2,1) drops to 5 and
     * entry (1,2) to -3. Floyd–Warshall then closes the matrix, and the result is false when a
     * negative cycle remains.
     */
    public boolean computeShortestPaths()
    {
        for (int k = 0; k < linkCount; k++)
        {
            DistanceConstraint link = links[k];
            int start = link.getStart();
            int end = link.getEnd();
            // -1 marks an unset endpoint; such links are skipped here and in updateLinkBounds.
            if (start != -1 && end != -1)
            {
                double max = link.getMaxDistance();
                double min = link.getMinDistance();
                // Ids are registered in first-seen order, so the end id is registered before the
                // start id.
                relaxEdge(end, start, max);
                relaxEdge(start, end, -min);
            }
        }
        return runAndCheckConsistency();
    }

    /**
     * Expects computeShortestPaths to have run, so that both ids are registered and the matrix is
     * closed; bounds are only tightened, never loosened.
     */
    public void updateLinkBounds()
    {
        for (int k = 0; k < linkCount; k++)
        {
            DistanceConstraint link = links[k];
            if (link.getStart() == -1 || link.getEnd() == -1) continue;
            int from = indexOfNode(link.getStart());
            int to = indexOfNode(link.getEnd());
            // distances[from][to] holds the tightest -min bound, so its negation is the implied
            // minimum.
            double newMin = -distances[from][to];
            if (newMin > link.getMinDistance()) link.setMinDistance(newMin);
            if (distances[to][from] < link.getMaxDistance()) link.setMaxDistance(distances[to][from]);
        }
    }

    /**
     * Lowers the edge weight from fromId to toId to d, but never below the
     * negated weight of the reverse edge.
     */
    private boolean relaxEdge(int fromId, int toId, double d)
    {
        int src = indexOfNode(fromId);
        int dst = indexOfNode(toId);
        if (src < 0 || dst < 0) return false;
        // Clamping keeps the sum of the two directions at zero or more, so one constraint cannot
        // form a negative two-node cycle; with distances[dst][src] = 5, a request of -7 becomes
        // -5.
        if (d < -distances[dst][src]) d = -distances[dst][src];
        if (d < distances[src][dst]) distances[src][dst] = d;
        return true;
    }

    private void initDistances()
    {
        for (int i = 0; i < MAX_NODES; i++)
            for (int j = 0; j < MAX_NODES; j++)
                distances[i][j] = INF;
        // The zero diagonal is what hasNegativeCycle later tests against.
        for (int i = 0; i < MAX_NODES; i++)
            distances[i][i] = 0;
    }

    /** Returns the matrix index of a node id, registering it if new; -1 when full. */
    private int indexOfNode(int id)
    {
        for (int i = 0; i < size; i++)
            if (nodeIds[i] == id) return i;
        if (size == MAX_NODES) return -1;
        nodeIds[size++] = id;
        return size - 1;
    }

    private boolean runAndCheckConsistency()
    {
        relaxAllPaths();
        return !hasNegativeCycle();
    }

    private void relaxAllPaths()
    {
        int n = size;
        // Only the first size rows and columns are used; k is the outermost loop, so paths through
        // nodes 0..k are final before k + 1 is tried.
        for (int k = 0; k < n; k++)
        {
            double[] dk = distances[k];
            for (int j = 0; j < n; j++)
            {
                for (int i = 0; i < n; i++)
                {
                    double[] di = distances[i];
                    double nd = di[k] + dk[j];
                    if (di[j] > nd) di[j] = nd;
                }
            }
        }
    }

    private boolean hasNegativeCycle()
    {
        for (int i = 0; i < size; i++)
        {
            double d = distances[i][i];
            if (d < 0 && d < NEG_CYCLE_EPSILON) return true;
        }
        return false;
    }

    /**
     * Returns the column id of the largest matrix entry, taking the first one found on ties while
     * scanning rows and then columns, or -1 when no node is registered.
     */
    public int getFirstOfWorstPair()
    {
        int[] out = new int[2];
        findMaxDistancePair(out);
        return out[0];
    }

    private boolean findMaxDistancePair(int[] out)
    {
        double best = -1.0E6;
        int outIdx = -1, inIdx = -1;
        for (int i = 0; i < size; i++)
            for (int j = 0; j < size; j++)
            {
                if (distances[i][j] > best)
                {
                    best = distances[i][j];
                    inIdx = nodeIds[i];
                    outIdx = nodeIds[j];
                }
            }
        if (out == null) out = new int[2];
        // out[0] receives the column (to) id and out[1] the row (from) id.
        out[1] = inIdx;
        out[0] = outIdx;
        return outIdx != -1 && inIdx != -1;
    }
}
