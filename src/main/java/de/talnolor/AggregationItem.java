package de.talnolor;

public class AggregationItem {
    /**
     * MIN_VALUE marks an item that wraps an aggregation. Header items always set a different
     * index.
     */
    public int groupIndex = Integer.MIN_VALUE;
    public EntryAggregation aggregation;

    /**
     * Creates a header item for the group with the given index.
     */
    public AggregationItem(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public AggregationItem(EntryAggregation aggregation) {
        this.aggregation = aggregation;
    }

}
