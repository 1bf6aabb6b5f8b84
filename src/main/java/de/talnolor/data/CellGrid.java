/*
 * Holds a two-level grid of TransportLeg cells, keyed first by start index (column) and then by
 * end index (row), with a title and subtitle. The constructor creates one inner SparseArray per
 * column, so addEntry and getCell can fetch a column without a null check. A cell exists only
 * after addEntry first fills it.
 */
package de.talnolor.data;

import android.util.SparseArray;

public class CellGrid {
    private int columns;
    private SparseArray<SparseArray<TransportLeg>> cells;
    private String subtitle;
    private String title;
    private int rows;

    public CellGrid(String str, String str2, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.columns = i;
        this.rows = i2;
        this.cells = new SparseArray<>(i);
        for (int i3 = 0; i3 < i; i3++) {
            this.cells.put(i3, new SparseArray<>(i2));
        }
    }

    /**
     * Returns false for indexes outside 0..columns-1 or 0..rows-1. Otherwise the builder's own leg
     * becomes the cell's leg when the cell is empty, and the label is appended to whichever leg is
     * there. The put is what stores that first leg. The result is LinkedList.add's, so it is true
     * once the label is stored.
     */
    public boolean addEntry(LegBuilder legBuilder) {
        int startIndex = legBuilder.getStartIndex();
        int endIndex = legBuilder.getEndIndex();
        if (startIndex >= this.columns || endIndex >= this.rows || startIndex < 0 || endIndex < 0) {
            return false;
        }
        TransportLeg transportLeg = this.cells.get(startIndex).get(endIndex, legBuilder.getLeg());
        boolean addValue = transportLeg.addValue(legBuilder.getLabel());
        this.cells.get(startIndex).put(endIndex, transportLeg);
        return addValue;
    }

    public String getTitle() {
        return this.title;
    }

    public int getColumns() {
        return this.columns;
    }

    public int getRows() {
        return this.rows;
    }

    /**
     * Expects i within 0..columns-1. Gives null for an end index that was never filled.
     */
    public TransportLeg getCell(int i, int i2) {
        return this.cells.get(i).get(i2);
    }
}
