/*
 * Orders Connection2 objects: the connection whose ticket name is MASTERCON-0 comes first, then
 * the chosen sort mode applies, and ties are settled by time. compare casts both arguments and
 * hands them to compareConnections, which picks duration, number of changes or time. compareByTime
 * chains compareDeparture and compareArrival in an order set by useStartTime.
 */
package de.talnolor.data;

import java.util.Comparator;

public class ConnectionComparator implements Comparator {
    private final TalnolorDataTypes.ConnectionSortMode sortMode;
    private final boolean useStartTime;

    /**
     * Uses the raw Comparator, so an argument that is not a Connection2 fails with
     * ClassCastException.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        return compareConnections((Connection2) obj, (Connection2) obj2);
    }

    public ConnectionComparator(TalnolorDataTypes.ConnectionSortMode connectionSortMode, boolean useStartTime) {
        this.sortMode = connectionSortMode;
        this.useStartTime = useStartTime;
    }

    public int compareConnections(Connection2 connection2, Connection2 connection22) {
        // The master connection always sorts before all others
        if ("MASTERCON-0".equals(connection2.getTicketName())) {
            if ("MASTERCON-0".equals(connection22.getTicketName())) {
                return 0;
            }
            return -1;
        } else if ("MASTERCON-0".equals(connection22.getTicketName())) {
            return 1;
        } else {
            int i = 0;
            switch (sortMode) {
                case DURATION:
                    // The DURATION mode compares trip durations, so shorter trips sort first.
                    i = connection2.getTripDuration() - connection22.getTripDuration();
                    break;
                case COMFORT:
                    // The COMFORT mode compares getNumberOfChanges, so the smaller value sorts first.
                    i = connection2.getNumberOfChanges() - connection22.getNumberOfChanges();
                    break;
                case TIME:
                    i = compareByTime(connection2, connection22);
                    break;
            }
            // DURATION and COMFORT fall back to time order only on a tie, while TIME already used
            // it. Example: durations 90 and 90 give 0, so departure or arrival decides.
            return (i != 0 || sortMode == TalnolorDataTypes.ConnectionSortMode.TIME) ? i : compareByTime(connection2, connection22);
        }
    }

    /**
     * With useStartTime, departure decides and arrival breaks ties; without it, arrival decides
     * and departure breaks ties. Example: equal 08:00 departures and arrivals of 09:10 and 09:05
     * give a positive result, which places the second connection first.
     */
    private int compareByTime(Connection2 connection2, Connection2 connection22) {
        int i;
        if (useStartTime) {
            i = compareDeparture(connection2, connection22);
        } else {
            i = 0;
        }
        if (i == 0) {
            i = compareArrival(connection2, connection22);
        }
        return (useStartTime || i != 0) ? i : compareDeparture(connection2, connection22);
    }

    private int compareDeparture(Connection2 connection2, Connection2 connection22) {
        // Both helpers build a time from the connection's start day and the leg time, then
        // subtract the minute totals, so a negative result means the first connection is earlier.
        TalnolorDateTime talnolorDateTime = new TalnolorDateTime(connection2.getStart().getDaysSince1980(), connection2.getDeparture().getDepartureTime());
        TalnolorDateTime talnolorDateTime2 = new TalnolorDateTime(connection22.getStart().getDaysSince1980(), connection22.getDeparture().getDepartureTime());
        return talnolorDateTime.getMinutes() - talnolorDateTime2.getMinutes();
    }

    private int compareArrival(Connection2 connection2, Connection2 connection22) {
        TalnolorDateTime talnolorDateTime = new TalnolorDateTime(connection2.getStart().getDaysSince1980(), connection2.getArrival().getArrivalTime());
        TalnolorDateTime talnolorDateTime2 = new TalnolorDateTime(connection22.getStart().getDaysSince1980(), connection22.getArrival().getArrivalTime());
        return talnolorDateTime.getMinutes() - talnolorDateTime2.getMinutes();
    }
}
