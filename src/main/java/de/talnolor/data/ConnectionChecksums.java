/*
 * Computes string checksums that identify a connection, or one stretch of a journey, from times,
 * stop ids and titles. It also finds connections by date and time and converts HHMM clock values.
 * checksum and sectionChecksum share one recipe: each time becomes minutes offset by the day, the
 * 32-bit value has its halves and bytes swapped, stop ids and position-weighted title characters
 * are added, and the result becomes eight upper-case hex digits plus "_3". The time lookups fall
 * back through real-time and scheduled values via getTransferTime. getDepartureStop builds the day
 * and time that hasStopAt and delayMinutes compare.
 */
package de.talnolor.data;

import java.util.List;
import java.util.Locale;

/**
 * Helper methods to compute a connection or sections' checksum and to work with connection times.
 *
 */
public class ConnectionChecksums {

    /**
     * Uses NORMAL, which is neither ANYDAY nor NOTRAINNAME, so both the start day and the section
     * titles enter the checksum.
     */
    public static String checksum(Connection2 connection) {
        return checksum(connection, TalnolorDataTypes.ConnectionChecksumType.NORMAL);
    }

    /**
     * computes the checksum of the given connection from the times, stop ids and (optionally) names of its
     * train sections.
     */
    public static String checksum(Connection2 connection, TalnolorDataTypes.ConnectionChecksumType type) {
        // Accumulates in a long. Bits above 32, such as those pushed up by added ids, are dropped
        // by the next swap step or by the final mask.
        long check = 0;

        for (int i = 0; i < connection.getLegCount(); i++) {
            JourneySection section = connection.getSection(i);
            // Other sections leave the value untouched, so a connection with no ConnectionSet
            // section yields "00000000_3".
            if (section instanceof ConnectionSet) {

                int tmp;
                int days = connection.getStart().getDaysSince1980();
                // ANYDAY drops the date, so the same times on different days give one checksum;
                // every other type adds days*1440 minutes.
                if (type == TalnolorDataTypes.ConnectionChecksumType.ANYDAY) {
                    days = 0;
                }

                tmp = section.getDeparture().getDepartureTime();
                // Turns HHMM into minutes plus whole days: 1405 on day 2 gives 14*60 + 5 + 2*1440
                // = 3725.
                tmp = tmp / 100 * 60 + tmp % 100 + days * 1440;
                check += tmp;

                // Swaps the two 16-bit halves of the low 32 bits, for example 0x00010002 becomes
                // 0x00020001.
                check = ((check & 0xFFFF0000L) >> 16) + ((check & 0x0000FFFFL) << 16);

                tmp = section.getArrival().getArrivalTime();
                tmp = tmp / 100 * 60 + tmp % 100 + days * 1440;
                check += tmp;

                // Swaps the two bytes inside each 16-bit half: 0x12345678 becomes 0x34127856.
                check = ((check & 0xFF000000L) >> 8) + ((check & 0x00FF0000L) << 8) +
                        ((check & 0x0000FF00L) >> 8) + ((check & 0x000000FFL) << 8);

                check = check + section.getDeparture().getLocation().getIdNumber()
                        + section.getArrival().getLocation().getIdNumber();

                if (type != TalnolorDataTypes.ConnectionChecksumType.NOTRAINNAME) {
                    String title = section.getTitle();
                    // Each non-space character is multiplied by its position among the non-space
                    // characters, since a only advances inside the if. So "IC 5" and "IC5" both
                    // add 'I'*1 + 'C'*2 + '5'*3.
                    for (int s = 0, a = 1; s < title.length(); s++) {
                        if (title.charAt(s) != ' ') {
                            check += title.charAt(s) * a++;
                        }
                    }
                }
            }
        }

        // Left-pads to eight hex digits, so 0xABC becomes "00000ABC_3". For a negative int,
        // toHexString already gives eight digits and no padding is added.
        String s = Integer.toHexString((int) (check & 0xFFFFFFFFL));
        return ("00000000".substring(0, 8 - s.length()) + s).toUpperCase(Locale.ROOT) + "_3";
    }

    /**
     * computes the checksum of the part of a connection's journey between two leg indices; returns an empty
     * string if there is no journey or it has no legs.
     */
    public static String sectionChecksum(Connection connection, TalnolorDataTypes.ConnectionChecksumType type, int startIndex, int endIndex) {
        Journey2 journey = connection.getJourney();

        // Returns before any leg is read, so an empty journey never reaches getLeg.
        if (journey == null || journey.getLegCount() == 0) {
            return "";
        }

        long check = 0;

        int tmp;
        int days = journey.getStart().getDaysSince1980();
        if (type == TalnolorDataTypes.ConnectionChecksumType.ANYDAY) {
            days = 0;
        }

        // Unlike checksum, mixes only one departure (leg startIndex) and one arrival (leg
        // endIndex). It then adds the connection's own title rather than per-section titles; the
        // mixing steps are the same.
        tmp = journey.getLeg(startIndex).getDepartureTime();
        tmp = tmp / 100 * 60 + tmp % 100 + days * 1440;
        check += tmp;

        check = ((check & 0xFFFF0000L) >> 16) + ((check & 0x0000FFFFL) << 16);

        tmp = journey.getLeg(endIndex).getArrivalTime();
        tmp = tmp / 100 * 60 + tmp % 100 + days * 1440;
        check += tmp;

        check = ((check & 0xFF000000L) >> 8) + ((check & 0x00FF0000L) << 8) +
                ((check & 0x0000FF00L) >> 8) + ((check & 0x000000FFL) << 8);

        check = check + journey.getLeg(startIndex).getLocation().getIdNumber()
                + journey.getLeg(endIndex).getLocation().getIdNumber();

        if (type != TalnolorDataTypes.ConnectionChecksumType.NOTRAINNAME) {
            String title = connection.getTitle();
            for (int s = 0, a = 1; s < title.length(); s++) {
                if (title.charAt(s) != ' ') {
                    check += title.charAt(s) * a++;
                }
            }
        }

        String s = Integer.toHexString((int) (check & 0xFFFFFFFFL));
        return ("00000000".substring(0, 8 - s.length()) + s).toUpperCase(Locale.ROOT) + "_3";
    }

    /**
     * Scans from index 0 and returns the first ConnectionSet section, or -1 if there is none.
     */
    public static int firstTrainIndex(Connection2 connection) {
        for (int i = 0; i < connection.getLegCount(); i++) {
            JourneySection section = connection.getSection(i);
            if (section instanceof ConnectionSet) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Mirror of firstTrainIndex, scanning down from the last index; -1 if no section is a
     * ConnectionSet.
     */
    public static int lastTrainIndex(Connection2 connection) {
        for (int i = connection.getLegCount() - 1; i >= 0; i--) {
            JourneySection section = connection.getSection(i);
            if (section instanceof ConnectionSet) {
                return i;
            }
        }
        return -1;
    }

    @Deprecated
    public static int[] trainIndexRange(Connection2 connection) {
        int first = firstTrainIndex(connection);
        int last = lastTrainIndex(connection);

        // Both indices come from the same instanceof test, so they are either both -1 or both
        // valid; null then means there is no train section.
        if (first == -1 || last == -1) {
            return null;
        }

        return new int[]{first, last};
    }

    public static int findConnectionIndex(ConnectionSet2 connectionSet, TalnolorDateTime timeStamp) {
        // A null set returns 0, the same value as when nothing matches, so callers cannot tell
        // these two cases apart.
        if (connectionSet == null) {
            return 0;
        }

        int date = timeStamp.getDaysSince1980();
        int time = timeStamp.getHourMinute();

        // Returns the first connection on a later day, or on the same day departing at or after
        // the timestamp's HHMM. Example: timestamp day 100 at 0930; connection 0 on day 100 at
        // 0915 is skipped, connection 1 on day 100 at 0945 gives 1.
        for (int i = 0; i < connectionSet.getCount(); i++) {
            Connection2 connection = connectionSet.getConnection(i);

            int cDate = connection.getStart().getDaysSince1980();
            if (cDate > date) {
                return i;
            }

            // Any later day has already returned above, so this branch only handles the same day.
            if (cDate >= date) {
                // Takes the later of the real-time and scheduled departure; a real-time value of
                // -1 leaves the scheduled one.
                int cTime = Math.max(connection.getDeparture().getRealtimeDeparture(), connection.getDeparture().getDepartureTime());
                if (cTime >= time) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Same search as findConnectionIndex, but over list entries. It compares each entry's own time
     * for the day and only the scheduled departure of its section for the clock time.
     */
    public static int findListIndex(ConnectionList connectionList, TalnolorDateTime timeStamp) {
        if (connectionList == null) {
            return 0;
        }

        int date = timeStamp.getDaysSince1980();
        int time = timeStamp.getHourMinute();

        for (int i = 0; i < connectionList.getEntryCount(); i++) {
            ConnectionListEntry entry = connectionList.getEntry(i);

            int cDate = entry.getTime().getDaysSince1980();
            if (cDate > date) {
                return i;
            }

            if (cDate == date) {
                int cTime = entry.getSection().getDepartureTime();
                if (cTime >= time) {
                    return i;
                }
            }
        }

        return 0;
    }

    public static int getTransferTime(Leg leg, boolean isDeparture) {
        // Tries the real-time value of the requested side, then its scheduled value, then the
        // real-time and scheduled values of the other side; returns -1 only when all four are -1.
        int time = isDeparture ? leg.getRealtimeDeparture() : leg.getRealtimeArrival();

        if (time == -1) {
            time = isDeparture ? leg.getDepartureTime() : leg.getArrivalTime();
        }
        if (time == -1) {
            time = isDeparture ? leg.getRealtimeArrival() : leg.getRealtimeDeparture();
        }
        if (time == -1) {
            time = isDeparture ? leg.getArrivalTime() : leg.getDepartureTime();
        }

        return time;
    }

    /**
     * Despite the name, reads the arrival leg (isDeparture false): real-time arrival first, with
     * departure values as the fallback. The day is always the connection's start day.
     */
    public static TalnolorDateTime getDepartureStop(Connection2 connection) {
        int departureTime = getTransferTime(connection.getArrival(), false);
        return TalnolorDateTime.fromDateTimeInt(connection.getStart().getDaysSince1980(), departureTime);
    }

    public static int delayMinutes(Connection2 connection, TalnolorDateTime departureTime) {
        // Positive when the given time's minutes are later than those of getDepartureStop; for
        // example, five minutes after it gives 5.
        return departureTime.getMinutes() - getDepartureStop(connection).getMinutes();
    }

    /**
     * Hours past 24 become a day count above the hour digits: 1505 minutes is 25 hours, giving (1
     * + 100*1)*100 + 5 = 10105.
     */
    public static int minutesToHhmm(int minutes) {
        int hours = minutes / 60;
        return (minutes % 60) + ((hours % 24 + 100 * (hours / 24)) * 100);
    }

    /**
     * Inverse of minutesToHhmm: 10105 gives h = 101, then 5 + 60*(1 + 24*1) = 1505.
     */
    public static int hhmmToMinutes(int hhmm) {
        int h = hhmm / 100;
        return hhmm % 100 + 60 * (h % 100 + 24 * (h / 100));
    }

    public static int timeDifference(int baseTime, int newTime) {
        // Any negative time, such as the -1 that getTransferTime returns when no value is known,
        // yields Integer.MIN_VALUE.
        if (baseTime < 0 || newTime < 0) {
            return Integer.MIN_VALUE;
        }

        // Base minus new, in minutes: base 1000 and new 0930 give 600 - 570 = 30.
        return hhmmToMinutes(baseTime) - hhmmToMinutes(newTime);
    }

    public static int indexOfConnection(List<? extends Connection2> list, Connection2 connection) {
        String checksum = connection.getChecksum();
        int index = -1;
        // The index == -1 test ends the loop at the first match, so duplicates resolve to the
        // lowest index; -1 stays when nothing matches.
        for (int i = 0; index == -1 && i < list.size(); i++) {
            if (checksum.equals(list.get(i).getChecksum())) {
                index = i;
            }
        }
        return index;
    }

    public static boolean hasStopAt(TalnolorDateTime stopDate, ConnectionSet2 connectionSet) {
        // Missing input counts as a match.
        if (stopDate == null || connectionSet == null) {
            return true;
        }

        int stopDays = stopDate.getDaysSince1980();
        boolean result = false;
        // When the request options are checked, connections match by start day; otherwise they
        // match by the day that getDepartureStop builds.
        boolean isStartTimeBased = connectionSet.getRequestOptions().isChecked();

        for (int i = 0; i < connectionSet.getCount(); i++) {
            Connection2 conn = connectionSet.getConnection(i);
            // Null entries in the set are skipped.
            if (conn != null) {
                if (isStartTimeBased && conn.getStart() != null) {
                    if (conn.getStart().getDaysSince1980() == stopDays) {
                        return true;
                    }
                } else {
                    TalnolorDateTime stopEventDate = getDepartureStop(conn);
                    if (stopEventDate.getDaysSince1980() == stopDays) {
                        return true;
                    }
                }
            }
        }

        // Only reached when no indexed connection matched. The previous and next connections are
        // then tested the same way, each only if present.
        if (isStartTimeBased) {
            result = connectionSet.getPrevious() != null && connectionSet.getPrevious().getStart().getDaysSince1980() == stopDays
                    || connectionSet.getNext() != null && connectionSet.getNext().getStart().getDaysSince1980() == stopDays;
        } else {
            TalnolorDateTime getPreviousDeparture = connectionSet.getPrevious() == null ? null : getDepartureStop(connectionSet.getPrevious());
            result = getPreviousDeparture != null && getPreviousDeparture.getDaysSince1980() == stopDays
                    || connectionSet.getNext() != null && getDepartureStop(connectionSet.getNext()).getDaysSince1980() == stopDays;
        }

        return result;
    }

    /**
     * counts the legs after the first one of a modified connection.
     *
     * @param conn           connection handled
     * @param includeOnly    only count legs with a departure or arrival value above zero?
     * @param onlyBeforeTime only count legs whose departure is still ahead of now?
     * @param departureTime  first value for building each leg's departure time
     * @return the number of counted legs, 0 if the connection is not modified
     */
    public static int countAffectedStops(ConnectionSet conn, boolean includeOnly, boolean onlyBeforeTime, int departureTime) {
        // An unmodified connection counts nothing, whatever the other arguments are.
        if (!conn.isModified()) {
            return 0;
        }

        int legCount = 0;
        TalnolorDateTime now = new TalnolorDateTime();
        // Starts at index 1, so the first leg is never counted; with 4 legs at most 3 are counted.
        for (int ii = 1; ii < conn.getLegCount(); ii++) {
            Leg l = conn.getLeg(ii);
            // With includeOnly, a leg is skipped when its scheduled departure and arrival are both
            // 0 or below.
            if (includeOnly && l.getDepartureTime() <= 0 && l.getArrivalTime() <= 0) {
                continue;
            }

            if (onlyBeforeTime) {
                // Pairs the departureTime argument with the leg's arrival-side time (real-time
                // first). Legs at or before now are skipped.
                TalnolorDateTime legDeparture = new TalnolorDateTime(departureTime, getTransferTime(l, false));
                if (now.getMinutes() >= legDeparture.getMinutes()) {
                    continue;
                }
            }
            legCount++;
        }
        return legCount;
    }

    public static int countStops(ConnectionSet conn, boolean delayMode) {
        // Passes delayMode as includeOnly and switches the time check off, so the -1 departure
        // value is never used.
        return countAffectedStops(conn, delayMode, false, -1);
    }

}
