/*
 * Tests a shortest-path solver over distance links between numbered points. Each case builds
 * links, runs the solver, and checks whether the set is reported consistent and how each link's
 * min and max bounds were tightened in place.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SolverTest
{
    private static DistanceConstraint link(int start, int end, double min, double max)
    {
        return new DistanceConstraint(start, end, min, max);
    }

    /**
     * Runs computeShortestPaths before updateLinkBounds and returns the consistency result from
     * the first call; the tightened bounds are written back into the links passed in.
     */
    private static boolean solve(DistanceConstraint... links)
    {
        ShortestPathSolver solver = new ShortestPathSolver();
        solver.setLinks(links);
        boolean consistent = solver.computeShortestPaths();
        solver.updateLinkBounds();
        return consistent;
    }

    private static void assertBounds(double min, double max, DistanceConstraint link)
    {
        // A delta of zero means the tightened bounds must match exactly.
        assertEquals(min, link.getMinDistance(), 0);
        assertEquals(max, link.getMaxDistance(), 0);
    }

    @Test
    public void chainTightensBounds()
    {
        DistanceConstraint ab = link(1, 2, 2, 5);
        DistanceConstraint ac = link(1, 3, 0, 100);
        assertTrue(solve(ab, link(2, 3, 3, 5), ac));
        // Via point 2 the distance 1 to 3 is at least 2+3=5 and at most 5+5=10, so 0..100 narrows
        // to 5..10, while ab keeps 2..5.
        assertBounds(5, 10, ac);
        assertBounds(2, 5, ab);
    }

    /** A contradiction of half a unit is tolerated, and one link with min above max is clamped, not flagged. */
    @Test
    public void contradictionIsInconsistent()
    {
        // Through point 2 the distance 1 to 3 is at most 5+5=10, so a minimum of 20 cannot be met.
        assertFalse(solve(link(1, 2, 0, 5), link(2, 3, 0, 5), link(1, 3, 20, 30)));
        assertTrue(solve(link(1, 2, 0, 5), link(2, 3, 0, 5), link(1, 3, 10.5, 30)));
        DistanceConstraint reversed = link(1, 2, 7, 5);
        assertTrue(solve(reversed));
        assertBounds(7, 5, reversed);
    }

    /** The worst pair is the widest upper bound; a link with an unset end is left out. */
    @Test
    public void worstPairIgnoresUnsetLinks()
    {
        DistanceConstraint unset = link(-1, -1, -3, 3);
        ShortestPathSolver solver = new ShortestPathSolver();
        solver.setLinks(new DistanceConstraint[] {link(3, 1, 0, 1), link(1, 2, 0, 8), unset});
        assertTrue(solver.computeShortestPaths());
        // Chaining 3 to 1 (max 1) with 1 to 2 (max 8) gives the widest upper bound of 9, on the
        // pair that starts at 3.
        assertEquals(3, solver.getFirstOfWorstPair());
        solver.updateLinkBounds();
        assertBounds(-3, 3, unset);
        // Writing bounds back leaves the worst pair unchanged.
        assertEquals(3, solver.getFirstOfWorstPair());
    }
}
