package de.talnolor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.data.TalnolorDateTime;

/**
 * Date and time helpers. Times of day are HHmm integers (1345 is 13:45) as everywhere in the
 * data model.
 */
public final class DateTimeUtils {

    /** Date formats of feeds: RFC 822 first, then ISO 8601 variants. */
    private static final String[] DATE_FORMATS = {
            "EEE, dd MMM yyyy HH:mm:ss Z",
            "EEE, dd MMM yyyy HH:mm:ss zzz",
            "dd MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    private DateTimeUtils() {
    }

    /**
     * The date and time at which a section of the connection departs ({@code departure} true) or
     * arrives, on the connection's start day; times past 2400 roll into the following days.
     */
    public static TalnolorDateTime createTimeForSegment(Connection2 connection, JourneySection section, boolean departure) {
        Leg leg = departure ? section.getDeparture() : section.getArrival();
        int time = ConnectionChecksums.getTransferTime(leg, !departure);
        return TalnolorDateTime.fromDateTimeInt(connection.getStart().getDaysSince1980(), time);
    }

    /** 1345 gives 825; negative values keep their sign (-130 gives -90). */
    public static int hhmmToMinutes(int hhmm) {
        int abs = Math.abs(hhmm);
        int minutes = (abs / 100) * 60 + abs % 100;
        return hhmm < 0 ? -minutes : minutes;
    }

    /** Minutes from {@code otherHhmm} to {@code hhmm}: positive when {@code hhmm} is later. */
    public static int compareMinutes(int hhmm, int otherHhmm) {
        return hhmmToMinutes(hhmm) - hhmmToMinutes(otherHhmm);
    }

    /** Milliseconds until the next full minute of the clock. */
    public static long getMillisToNextMinute() {
        long now = TimeSource.getInstance().currentMillis();
        return 60000L - now % 60000L;
    }

    /**
     * Parses a duration, "H:MM" or HHMM digits ("0130" and "1:30" both give 90 minutes).
     *
     * @return the duration as a {@link TalnolorDateTime} of that many minutes, or null if it can't be
     * read
     */
    public static TalnolorDateTime parseDurationString(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        try {
            int colon = t.indexOf(':');
            if (colon >= 0) {
                return new TalnolorDateTime(Integer.parseInt(t.substring(0, colon)) * 60 + Integer.parseInt(t.substring(colon + 1, Math.min(t.length(), colon + 3))));
            }
            return new TalnolorDateTime(hhmmToMinutes(Integer.parseInt(t)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Parses a feed date (RFC 822 or ISO 8601); null if it can't be read. */
    public static TalnolorDateTime parseDateString(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        for (String pattern : DATE_FORMATS) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(t);
                if (date != null) {
                    return new TalnolorDateTime(date);
                }
            } catch (ParseException | IllegalArgumentException e) {
                // try the next format
            }
        }
        return null;
    }
}
