/*
 * Collects the start index, end index and label for one CellGrid.addEntry call through chained
 * setters. It also owns a TransportLeg, which addEntry stores when the target cell is still empty.
 */
package de.talnolor.data;

public class LegBuilder {
    private int endIndex;
    /**
     * Created once per builder, so every getLeg call on the same builder returns this same leg.
     */
    private TransportLeg leg = new TransportLeg();
    private String label;
    private int startIndex;

    public LegBuilder setStartIndex(int i) {
        this.startIndex = i;
        return this;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public LegBuilder setEndIndex(int i) {
        this.endIndex = i;
        return this;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    public LegBuilder setLabel(String str) {
        this.label = str;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public TransportLeg getLeg() {
        return this.leg;
    }
}
