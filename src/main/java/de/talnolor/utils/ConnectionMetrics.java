package de.talnolor.utils;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.JourneySection;

/**
 * Time measures of connections for the bar graphs, in minutes. Section times are HHmm values
 * (past 2400 on the following days) as {@link ConnectionChecksums#getTransferTime} gives them.
 */
public final class ConnectionMetrics {

    private ConnectionMetrics() {
    }

    private static int departureMinutes(JourneySection section) {
        return DateTimeUtils.hhmmToMinutes(ConnectionChecksums.getTransferTime(section.getDeparture(), false));
    }

    private static int arrivalMinutes(JourneySection section) {
        return DateTimeUtils.hhmmToMinutes(ConnectionChecksums.getTransferTime(section.getArrival(), true));
    }

    /** Minutes from the departure to the arrival of section {@code pos}. */
    public static int getSegmentDelay(Connection2 connection, int pos) {
        JourneySection section = connection.getSection(pos);
        return arrivalMinutes(section) - departureMinutes(section);
    }

    /**
     * Minutes from the arrival of section {@code pos} to the departure of the next section; 0 for
     * the last section.
     */
    public static int getTransferGap(Connection2 connection, int pos) {
        if (pos + 1 >= connection.getLegCount()) {
            return 0;
        }
        return departureMinutes(connection.getSection(pos + 1)) - arrivalMinutes(connection.getSection(pos));
    }

    /** A section takes its own bar only when it takes time; otherwise it counts as waiting. */
    public static boolean isShownSegment(Connection2 connection, int pos) {
        return getSegmentDelay(connection, pos) > 0;
    }

    /** Minutes from the first departure to the last arrival of the connection. */
    private static int totalMinutes(Connection2 connection) {
        int count = connection.getLegCount();
        if (count <= 0) {
            return 0;
        }
        return arrivalMinutes(connection.getSection(count - 1)) - departureMinutes(connection.getSection(0));
    }

    /**
     * The longest total time of the connections in the set, so that all bars share one scale; -1
     * without a set or connections.
     */
    public static int maxDepth(ConnectionSet2 set) {
        int max = -1;
        if (set != null) {
            for (int i = 0; i < set.getCount(); i++) {
                Connection2 connection = set.getConnection(i);
                if (connection != null) {
                    max = Math.max(max, totalMinutes(connection));
                }
            }
        }
        return max;
    }

    /** The largest section count of the connections in the set; -1 without a set or connections. */
    public static int maxSpan(ConnectionSet2 set) {
        int max = -1;
        if (set != null) {
            for (int i = 0; i < set.getCount(); i++) {
                Connection2 connection = set.getConnection(i);
                if (connection != null) {
                    max = Math.max(max, connection.getLegCount());
                }
            }
        }
        return max;
    }
}
