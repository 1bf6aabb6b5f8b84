/*
 * Orders ConnectionListEntry objects by the epoch milliseconds that TimetableUtils.getTimeMillis
 * gives, earliest first. Both flags start false, so planned times from the section's arrival
 * fields are compared until the setters change that.
 */
package de.talnolor.utils;

import de.talnolor.data.ConnectionListEntry;

import java.util.Comparator;

public class ConnectionTimeComparator implements Comparator {

    private boolean useRealtime;
    private boolean useArrival;

    @Override
    public int compare(Object lhs, Object rhs) {
        // Any argument that is not a ConnectionListEntry makes the cast throw ClassCastException.
        return compareTimes((ConnectionListEntry) lhs, (ConnectionListEntry) rhs);
    }

    public int compareTimes(ConnectionListEntry lhs, ConnectionListEntry rhs) {
        return Long.valueOf(TimetableUtils.getTimeMillis(lhs, useArrival, useRealtime)).compareTo(TimetableUtils.getTimeMillis(rhs, useArrival, useRealtime));
    }

    public void setRealtime(boolean realtime) {
        this.useRealtime = realtime;
    }

    public void setArrival(boolean arrival) {
        this.useArrival = arrival;
    }
}
