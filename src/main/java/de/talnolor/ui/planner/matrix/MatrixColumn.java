package de.talnolor.ui.planner.matrix;

import java.util.List;

/**
 * One connection of the planner matrix: its sections as cells, plus the texts shown under the
 * column. The texts may stay null.
 */
public class MatrixColumn {

    public final List<MatrixCell> cells;
    public String duration;
    public String changes;
    public String price;

    public MatrixColumn(List<MatrixCell> cells) {
        this.cells = cells;
    }

    /**
     * Start of the first cell in milliseconds, or Long.MAX_VALUE for a column without cells.
     */
    long getStartMillis() {
        long start = Long.MAX_VALUE;
        for (MatrixCell cell : cells) {
            start = Math.min(start, cell.rowId);
        }
        return start;
    }

    /**
     * End of the last cell in milliseconds, or Long.MIN_VALUE for a column without cells.
     */
    long getEndMillis() {
        long end = Long.MIN_VALUE;
        for (MatrixCell cell : cells) {
            end = Math.max(end, cell.columnId);
        }
        return end;
    }
}
