/*
 * Orders EntryAggregation objects by the time of each one's first section, computed by
 * TimetableUtils.getTimeMillis with the same arrival and realtime flags as
 * ConnectionTimeComparator.
 */
package de.talnolor.utils;

import de.talnolor.EntryAggregation;

import java.util.Comparator;

public class ItemTimeComparator implements Comparator {

    private boolean useRealtime;
    private boolean useArrival;

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareTimes((EntryAggregation) lhs, (EntryAggregation) rhs);
    }

    public int compareTimes(EntryAggregation lhs, EntryAggregation rhs) {
        // A null left entry, or one without a first section, returns -1 before the right side is
        // looked at, so such entries sort ahead of others.
        if (lhs == null || lhs.firstSection() == null) {
            return -1;
        }
        if (rhs == null || rhs.firstSection() == null) {
            return 1;
        }
        return Long.valueOf(TimetableUtils.getTimeMillis(lhs.firstSection(), useArrival, useRealtime)).compareTo(TimetableUtils.getTimeMillis(rhs.firstSection(), useArrival, useRealtime));
    }

    public void setRealtime(boolean realtime) {
        this.useRealtime = realtime;
    }

    public void setArrival(boolean arrival) {
        this.useArrival = arrival;
    }
}
