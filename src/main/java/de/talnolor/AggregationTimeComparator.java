package de.talnolor;

import java.util.Comparator;

/**
 * Sort entry aggregations, using departure or arrival data based on a flag.
 */
final class AggregationTimeComparator implements Comparator {
    /**
     * The direction is fixed for the comparator's lifetime and passed to EntryAggregation.compare.
     */
    final boolean useDeparture;

    AggregationTimeComparator(boolean useDeparture) {
        this.useDeparture = useDeparture;
    }

    /**
     * This is a raw Comparator. Sorting a list that holds anything other than EntryAggregation
     * throws ClassCastException.
     */
    @Override
    public int compare(final Object o1, final Object o2) {
        return compareWith((EntryAggregation) o1, (EntryAggregation) o2);
    }

    public int compareWith(EntryAggregation entry1, EntryAggregation entry2) {
        return entry1.compare(entry2, useDeparture);
    }
}
