/*
 * Orders stored connections for display. Connections that have not expired come first, sorted by
 * start day and departure time, then by arrival, then by names. Expired connections follow, with
 * the latest arrival first. Any pair in which either side is not a StoredConnection compares as
 * equal, and each tie-breaker is tried only when the earlier ones return zero.
 */
package de.talnolor.data.favorites;

import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;

import java.util.Comparator;

class EntryComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareEntries((HistoryEntry) lhs, (HistoryEntry) rhs);
    }

    public int compareEntries(HistoryEntry f1, HistoryEntry f2) {
        if ( f1 instanceof StoredConnection && f2 instanceof StoredConnection ) {
            StoredConnection sc1 = (StoredConnection) f1;
            StoredConnection sc2 = (StoredConnection) f2;
            // Example: an expired entry compared with one that has not expired returns 1, so the
            // expired one sorts after it.
            if ( sc1.isExpired() ) {
                return sc2.isExpired() ? compareReversed(sc1, sc2) : 1;
            } else {
                return sc2.isExpired() ? -1 : compareStored(sc1, sc2);
            }
        }

        // Decent fall back
        return 0;
    }

    private int compareStored(StoredConnection sc1, StoredConnection sc2) {
        Connection2 c1 = sc1.getConnection();
        Connection2 c2 = sc2.getConnection();

        int result = compareTimes(c1, c2);
        if ( result == 0 ) result = compareArrivals(c1, c2);
        if ( result == 0 ) result = compareNames(c1, c2);
        return result;
    }

    private int compareReversed(StoredConnection sc1, StoredConnection sc2) {
        Connection2 c1 = sc1.getConnection();
        Connection2 c2 = sc2.getConnection();

        // Negating the arrival comparison, and then the departure comparison, puts the most recent
        // expired connection first.
        int result = -compareArrivals(c1, c2);
        if ( result == 0 ) result = -compareTimes(c1, c2);
        if ( result == 0 ) result = compareNames(c1, c2);
        return result;
    }

    private int compareTimes(Connection2 c1, Connection2 c2) {
        // The difference in days decides first, so two connections one day apart return 1 or -1
        // whatever their departure times are.
        int days = c1.getStart().getDaysSince1980() - c2.getStart().getDaysSince1980();
        if ( days == 0 ) {
            // Start at the same day. Compare the departures
            return c1.getDeparture().getDepartureTime() - c2.getDeparture().getDepartureTime();
        }

        return days;
    }

    private int compareArrivals(Connection2 c1, Connection2 c2) {
        // Both arrival times are combined with each connection's start day rather than an arrival
        // day, and are then compared in minutes.
        TalnolorDateTime arr1 = new TalnolorDateTime(c1.getStart().getDaysSince1980(), c1.getArrival().getArrivalTime());
        TalnolorDateTime arr2 = new TalnolorDateTime(c2.getStart().getDaysSince1980(), c2.getArrival().getArrivalTime());

        return arr1.getMinutes() - arr2.getMinutes();
    }

    private int compareNames(Connection2 c1, Connection2 c2) {
        // Names are compared case-insensitively: departure location first, then arrival location.
        int result = c1.getDeparture().getLocation().getName().compareToIgnoreCase(c2.getDeparture().getLocation().getName());
        if ( result != 0 ) return result;
        return c1.getArrival().getLocation().getName().compareToIgnoreCase(c2.getArrival().getLocation().getName());
    }
}
