/*
 * Builds two killer cages on a 2x2 grid, one an L of three cells and one a single cell, and runs
 * PathSolver.buildPaths over them. It then compares each cage's point list, written as
 * row,col,location triples in list order, with the expected corner sequence. It also checks that a
 * cage's sum is the sum of its cells' answers.
 */
package app.killer.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minovex.data.bean.CellData;
import com.minovex.killer.bean.CellDataGroup;
import com.minovex.killer.bean.PathPoint;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Killer cage outlines: the corners PathSolver traces around each cage, clockwise from its top-left. */
@RunWith(RobolectricTestRunner.class)
public class PathSolverTest {

    @Test
    public void tracesTheCornersOfEachCage() {
        // Cage "a" is an L over (0,0), (0,1), (1,0); cage "b" the single cell (1,1).
        Map<String, CellDataGroup> cages = new LinkedHashMap<>();
        // Each row gives the row, the column and the answer number of one cell, and ids gives the
        // cage for the cell at the same index.
        int[][] cells = {{0, 0, 5}, {0, 1, 3}, {1, 0, 1}, {1, 1, 7}};
        String[] ids = {"a", "a", "a", "b"};
        for (int i = 0; i < cells.length; i++) {
            CellData cell = new CellData();
            cell.setRow(cells[i][0]);
            cell.setCol(cells[i][1]);
            cell.setAnswerNum(cells[i][2]);
            // A cage is created the first time its id appears, and later cells with that id are
            // added to it.
            CellDataGroup cage = cages.get(ids[i]);
            if (cage == null) {
                cage = new CellDataGroup();
                cage.setId(ids[i]);
                cages.put(ids[i], cage);
            }
            cage.addCell(cell);
        }

        // buildPaths reports true once it has traced these cages.
        assertTrue(new PathSolver().buildPaths(cages));

        // The L cage has six points and the single cell has four, each taken from the cage's own
        // point list.
        assertEquals("0,0,1 0,1,2 0,1,4 0,0,4 1,0,4 1,0,8", corners(cages.get("a").getPointList()));
        assertEquals("1,1,1 1,1,2 1,1,4 1,1,8", corners(cages.get("b").getPointList()));
        // 5 + 3 + 1 = 9 from the three cells of cage "a"; the 7 belongs to cage "b".
        assertEquals(9, cages.get("a").getSum());
    }

    /**
     * The triples are joined in list order, so the order of the traced points is checked as well
     * as the points themselves.
     */
    private static String corners(List<PathPoint> points) {
        List<String> list = new ArrayList<>();
        for (PathPoint p : points) {
            list.add(p.row + "," + p.col + "," + p.location);
        }
        return String.join(" ", list);
    }
}
