package de.talnolor;

import java.util.Comparator;

/**
 * Sort entry aggregations, using departure or arrival data based on a flag.
 */
final class SectionTimeComparator implements Comparator {
    /**
     * The direction is fixed at construction. Ordering is identical to AggregationTimeComparator,
     * since both delegate to EntryAggregation.compare.
     */
    final boolean useDeparture;

    SectionTimeComparator(boolean useDeparture) {
        this.useDeparture = useDeparture;
    }

    /**
     * Both arguments are cast, so any element type other than EntryAggregation throws
     * ClassCastException.
     */
    @Override
    public int compare(final Object o1, final Object o2) {
        return compareWith((EntryAggregation) o1, (EntryAggregation) o2);
    }

    public int compareWith(EntryAggregation entry1, EntryAggregation entry2) {
        return entry1.compare(entry2, useDeparture);
    }
}
