package de.talnolor.data;

import de.talnolor.app.AppConfig;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Time representation for Talnolor. A number of minutes can also be used as a time value here.
 * <br> The fields can be accessed with getField and setField, where the month is represented
 * from 0 to 11. <br>
 */
public class TalnolorDateTime implements Serializable {
    /**
     * Days before the first day of each month in a non-leap year. Example: index 2 (March) holds
     * 31 + 28 = 59.
     */
    public static final int[] cumulativeDays = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
    /**
     * Shared by all instances. It caches the zone offset until the UTC hour changes.
     */
    private static long lastHour = 0;
    private static long cachedTzOffset = 0;
    private static final String initialTimeString = null;
    // Difference to the server time, added to the current system time (see syncServerOffset)
    private static long serverOffset = 0l;
    private int[] fields = null;
    private boolean fieldsInSync = false;
    private boolean fieldsLoaded = false;
    /**
     * Local wall-clock milliseconds since 1970, not UTC.
     */
    private long millis = 0l;
    /**
     * False after setField until computeMillis rebuilds millis from the fields.
     */
    private boolean millisValid = true;

    /**
     * Creates a new instance of TalnolorDateTime for the current local time, corrected by the server
     * offset.
     */
    public TalnolorDateTime() {
        // Use current time
        de.talnolor.utils.TimeSource ts = de.talnolor.utils.TimeSource.getInstance();
        long realNow = ts.currentMillis();
        // Local time is UTC now plus the zone offset plus the server offset.
        millis = realNow + getTimezoneOffset() + serverOffset;

        if (initialTimeString != null) {
            String[] parts = de.talnolor.utils.TextUtils2.splitAny(initialTimeString, " ");
            String[] dateParts = de.talnolor.utils.TextUtils2.splitAny(parts[0], "-");

            int year = Integer.parseInt(dateParts[0]);
            int day = Integer.parseInt(dateParts[2]);
            if (year < 1000) {
                throw new RuntimeException();
            }
            setField(Calendar.YEAR, year);
            setField(Calendar.DATE, day);
            setField(Calendar.MONTH, Integer.parseInt(dateParts[1]) - 1);

            String[] timeParts = de.talnolor.utils.TextUtils2.splitAny(parts[1], ":");
            setField(Calendar.HOUR_OF_DAY, Integer.parseInt(timeParts[0]));
            setField(Calendar.MINUTE, Integer.parseInt(timeParts[1]));
            if (timeParts.length > 2) {
                setField(Calendar.SECOND, Integer.parseInt(timeParts[2]));
            } else {
                setField(Calendar.SECOND, 0);
            }
        }
    }

    public TalnolorDateTime(int minutes) {
        // Example: 90 minutes gives 5,400,000 ms.
        millis = (long) minutes * 60l * 1000l;
    }

    /**
     * Creates a new {@link TalnolorDateTime} from a Java {@link Date} instance.
     */
    public TalnolorDateTime(Date timestamp) {
        // Date.getTimezoneOffset is UTC minus local in minutes. Example: at UTC+1 it is -60, so
        // millis becomes UTC + 3,600,000.
        int offset = timestamp.getTimezoneOffset() * 60000;
        millis = timestamp.getTime() - offset;
    }

    public static TalnolorDateTime parseIso(String s) {
        int t;

        TalnolorDateTime obj = new TalnolorDateTime();
        // Reset so that fields not given in the string keep their 1970 defaults.
        obj.setMillis(0);


        if ((t = s.indexOf("T")) != -1) {
            String date = s.substring(0, t);
            String time = s.substring(t + 1);

            // Any "+hh" or "-hh" zone suffix is dropped and ignored; the time is taken as local.
            int tzIndex = time.indexOf("+");

            if (tzIndex != -1) {
                time = time.substring(0, tzIndex);
            }

            tzIndex = time.indexOf("-");

            if (tzIndex != -1) {
                time = time.substring(0, tzIndex);
            }

            String[] pt = de.talnolor.utils.TextUtils2.splitAny(time, ":");

            t = Integer.parseInt(pt[0]);
            if (t < 0 || t > 23) {
                throw new RuntimeException("ISO 8601 hour malformed");
            }
            obj.setField(Calendar.HOUR_OF_DAY, t);

            t = Integer.parseInt(pt[1]);
            if (t < 0 || t > 59) {
                throw new RuntimeException("ISO 8601 minute malformed");
            }
            obj.setField(Calendar.MINUTE, t);

            if (pt.length > 2) {
                t = Integer.parseInt(pt[2]);
                if (t < 0 || t > 59) {
                    throw new RuntimeException("ISO 8601 second malformed");
                }
                obj.setField(Calendar.SECOND, t);
            } else {
                obj.setField(Calendar.SECOND, 0);
            }

            obj.setField(Calendar.MILLISECOND, 0);
            s = date;
        }
        String[] pt = de.talnolor.utils.TextUtils2.splitAny(s, "-");
        int year = Integer.parseInt(pt[0]);
        int month = Integer.parseInt(pt[1]);
        int day = Integer.parseInt(pt[2]);

        //Double digit year?
        if (pt[0].length() != 4) {
            year += 2000;
        }
        if (year < 1000) {
            throw new RuntimeException("ISO 8601 year malformed");
        }

        if (month < 1 || month > 12) {
            throw new RuntimeException("ISO 8601 month malformed");
        }
        if (day < 1 || day > 31) {
            throw new RuntimeException("ISO 8601 day malformed");
        }

        obj.setField(Calendar.YEAR, year);
        obj.setField(Calendar.MONTH, month - 1);
        obj.setField(Calendar.DATE, day);

        return obj;
    }

    /**
     * Factory method for TalnolorDateTime values from Talnolor date and time integers.
     */
    public static TalnolorDateTime fromDateTimeInt(int date, int hhmm) {
        // Times of 2400 or more roll into the following days. Example: date 100 with 2530 gives
        // day 101 at 01:30.
        TalnolorDateTime dateTime = fromDayNumber(date + hhmm / 2400);
        dateTime.setField(Calendar.HOUR_OF_DAY, (hhmm % 2400) / 100);
        dateTime.setField(Calendar.MINUTE, hhmm % 100);
        return dateTime;
    }

    /**
     * Factory method for getting a {@link TalnolorDateTime} instance from the date's number of days
     * since January 1st, 1980.
     */
    public static TalnolorDateTime fromDayNumber(int daysSince1980) {
        int days = daysSince1980;
        int year = 0;
        int length = 366;
        while (days > length) {
            year++;
            days -= length;
            length = year % 4 == 0 ? 366 : 365;
        }
        boolean leap = (year % 4 == 0) && (days >= 60);
        if (leap) {
            days--;
        }
        int month = 11;
        while (month > 0 && cumulativeDays[month] >= days) {
            month--;
        }
        if (leap && days == 59) {
            days++;
        }
        days -= cumulativeDays[month];
        year += 1980;
        return new TalnolorDateTime(0)
                .setField(Calendar.DATE, days) // day
                .setField(Calendar.MONTH, (month + 1) - 1) // month
                .setField(Calendar.YEAR, year);
    }

    /**
     * Returns the current time zone's offset from GMT.
     */
    private static long getTimezoneOffset() {
        de.talnolor.utils.TimeSource ts = de.talnolor.utils.TimeSource.getInstance();
        long realNow = ts.currentMillis();

        // Cache timezone offset, because it does not change every millisecond
        long newHour = realNow / (3600l * 1000l);
        if (lastHour != newHour) {
            lastHour = newHour;

            Calendar cal = de.talnolor.utils.TimeSource.getInstance().getCalendar();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int sinceMidnight = (hour * 60 * 60 * 1000) + (minute * 60 * 1000);
            cachedTzOffset = TimeZone.getDefault().getOffset(
                    GregorianCalendar.AD, year, month, day, dayOfWeek, sinceMidnight);
        }
        return cachedTzOffset;
    }

    public TalnolorDateTime(int date, int time) {
        this(fromDateTimeInt(date, time));
    }

    /**
     * Constructs a TalnolorDateTime with the same millisecond value as the referenced instance.
     */
    public TalnolorDateTime(TalnolorDateTime other) {
        millis = other.getMillis();
    }

    /**
     * Derives the date and time fields from {@link #millis}.
     * Field layout: 0 day, 1 month, 2 year, 3 hour, 4 minute, 5 second, 6 millisecond,
     * 7 day of week (see {@link #fieldIndex(int)}).
     */
    private void computeFields() {
        if (fields == null) {
            fields = new int[8];
        }
        // Negative values are clamped to 0, which also overwrites millis.
        if (millis < 0) {
            millis = 0;
        }
        int minutes = (int) (millis / 60000);
        // 1052640 minutes are 731 days (1968 and 1969), and the extra 1440 makes the count
        // 1-based. So 1 Jan 1970 is day 732 counted from 1 Jan 1968. Day 732 % 7 + 1 = 5 matches
        // Calendar.THURSDAY.
        int days = 1440 + minutes + 1052640;
        days /= 1440;
        int wd = days % 7 + 1;

        boolean leap;
        int month, year, newDays;

        year = 0;
        int length = 366;
        newDays = days;
        while (newDays > length) {
            newDays -= length;
            year++;
            length = year % 4 == 0 ? 366 : 365;
        }
        leap = (year % 4 == 0) && (newDays >= 60);

        month = 11;
        if (leap) {
            newDays--;
        }

        while (month > 0 && cumulativeDays[month] >= newDays) {
            month--;
        }

        if (leap && newDays == 59) {
            newDays++;
        }
        newDays -= cumulativeDays[month];
        // Year 0 of the loop is 1968, a leap year, hence the initial length of 366.
        year += 1968;

        fields[2] = year;
        fields[1] = month + 1 - 1;
        fields[0] = newDays;
        fields[3] = minutes % 1440 / 60;
        fields[4] = minutes % 60;
        fields[5] = (int) (millis % 60000) / 1000;
        fields[6] = (int) (millis % 1000);
        fields[7] = wd;

        fieldsInSync = true;
        fieldsLoaded = true;
    }

    /**
     * Computes {@link #millis} from the current fields, normalizing months outside 0..11.
     */
    private void computeMillis() {
        int year, month, day;

        day = fields[0];

        // Normalizes the month: 13 gives February of the next year, -1 gives December of the
        // previous year. Day, hour and minute are not normalized, but overflow simply adds on, so
        // 32 January lands on 1 February.
        if (fields[1] >= 0) {
            month = fields[1] % 12 + 1;
            year = fields[2] + fields[1] / 12;
        } else {
            month = 12 - (-1 - fields[1]) % 12;
            year = fields[2] - (11 - fields[1]) / 12;
        }

        // Dates before 1970 are clamped to 1970.
        if (year < 1970) {
            year = 1970;
        }
        year -= 1968;
        // Counts days here, not minutes, until the multiplication by 1440. Example: 1970-01-01
        // gives 730 + 1 + 0 + 1 = 732 days, which the subtraction turns into 0.
        int minutes = year * 365;
        minutes += (year + 3) / 4;
        minutes += cumulativeDays[month - 1];
        if (month > 2 && (year % 4 == 0)) {
            minutes++;
        }

        minutes += day;
        minutes *= 1440;
        minutes -= 1440 + 1052640;
        minutes += fields[3] * 60 + fields[4];


        millis = (long) minutes * 60l * 1000l;
        millis += (long) fields[5] * 1000l;
        millis += (long) fields[6];

        millisValid = true;
    }

    ///// Getter und Setter /////

    private int fieldIndex(int field) {
        if (field == Calendar.YEAR) {
            return 2;
        }
        if (field == Calendar.MONTH) {
            return 1;
        }
        if (field == Calendar.DATE) {
            return 0;
        }
        if (field == Calendar.HOUR_OF_DAY) {
            return 3;
        }
        if (field == Calendar.MINUTE) {
            return 4;
        }
        if (field == Calendar.SECOND) {
            return 5;
        }
        if (field == Calendar.MILLISECOND) {
            return 6;
        }
        if (field == Calendar.DAY_OF_WEEK) {
            return 7;
        }
        // Unsupported Calendar fields map to the millisecond slot, so setting them overwrites the
        // milliseconds.
        return 6;
    }

    /**
     * Sets the field with {@code field} to {@code value} (correct range assumed). If the fields are
     * not yet loaded, they are computed first.
     */
    public TalnolorDateTime setField(int field, int value) {
        int index = fieldIndex(field);
        // Computes the fields first so the other fields keep the current time. Day of week is
        // refreshed only on the next getField.
        if (!fieldsLoaded) {
            computeFields();
        }
        fields[index] = value;
        fieldsInSync = false;
        fieldsLoaded = true;
        millisValid = false;
        return this;
    }

    /**
     * Gets the {@code field} field value. If the fields are not yet computed or are not in sync
     * then they are computed as necessary.
     */
    public int getField(int field) {
        int index = fieldIndex(field);
        // Edited fields are first folded into millis and then recomputed, which normalizes
        // overflowing values.
        if (fieldsLoaded && !fieldsInSync) {
            computeMillis();
            computeFields();
        } else if (!fieldsLoaded) {
            computeFields();
        }

        return fields[index];
    }

    /**
     * Returns the value as milliseconds in local timezone.
     */
    public long getMillis() {
        if (!millisValid) {
            computeMillis();
        }
        return millis;
    }

    /**
     * Returns millis as UTC milliseconds.
     */
    public long getUtcMillis() {
        // Subtracts the default zone's offset at this local date and time.
        return getMillis() - getLocalOffset();
    }

    /**
     * Returns the default time zone's offset for this date and time.
     */
    private int getLocalOffset() {
        TimeZone tz = TimeZone.getDefault();
        int era = GregorianCalendar.AD;
        int year = getField(Calendar.YEAR);
        int month = getField(Calendar.MONTH);
        int day = getField(Calendar.DATE);
        int dayOfWeek = getField(Calendar.DAY_OF_WEEK);
        int hour = getField(Calendar.HOUR_OF_DAY);
        int minute = getField(Calendar.MINUTE);
        int sinceMidnight = (hour * 60 * 60 * 1000) + (minute * 60 * 1000);
        return tz.getOffset(era, year, month, day, dayOfWeek, sinceMidnight);
    }

    /**
     * Returns the value as minutes.
     */
    public int getMinutes() {
        return (int) (getMillis() / 60000);
    }

    /**
     * Sets the time value from a millisecond count.
     */
    public TalnolorDateTime setMillis(long newMillis) {
        millis = newMillis;
        fieldsInSync = false;
        fieldsLoaded = false;
        millisValid = true;
        return this;
    }

    /**
     * Returns the time value as a Java standard date.
     */
    public Date toDate() {
        return new Date(getUtcMillis());
    }

    /**
     * Returns the {@link TalnolorDateTime} as a string in ISO 8601 YYYY-MM-DD format.
     */
    public String getDateString() {
        // The year is not zero-padded.
        StringBuffer str = new StringBuffer();
        str.append(getField(Calendar.YEAR));
        str.append("-");
        int t = getField(Calendar.MONTH) + 1;
        if (t < 10) {
            str.append("0");
        }
        str.append(t);
        str.append("-");
        t = getField(Calendar.DATE);
        if (t < 10) {
            str.append("0");
        }
        str.append(t);
        return str.toString();
    }

    /**
     * Returns the {@link TalnolorDateTime} time as a string in HH:MM format.
     */
    public String getTime() {
        return formatTime();
    }

    public String formatTime(boolean hasSeconds) {
        return formatTimeWith(hasSeconds);
    }

    /**
     * Returns the {@link TalnolorDateTime} value as a string in ISO 8601 YYYY-MM-DDTHH:MM format.
     */
    public String toIsoString() {
        return getDateString() + "T" + getTime();
    }

    /**
     * Returns the {@link TalnolorDateTime} value as a string in ISO 8601 YYYY-MM-DDTHH:MM format.
     * If {@code appendSecond} is set, then the seconds are appended to the time.
     *
     * @see #formatTime(boolean)
     */
    public String toIsoStringWith(boolean appendSecond) {
        return getDateString() + "T" + formatTime(appendSecond);
    }

    /**
     * Gets a number representing the number of days since January 1st, 1980.
     */
    public int getDaysSince1980() {
        int dayOfMonth = getField(Calendar.DATE);
        int month = getField(Calendar.MONTH) + 1;
        int year = getField(Calendar.YEAR);
        if (year < 1980) {
            return 0;
        } else {
            year -= 1980;
        }

        int retval = year * 365;
        retval += (year + 3) / 4;
        retval += cumulativeDays[month - 1];

        if (month > 2 && (year % 4 == 0)) {
            retval++;
        }

        retval += dayOfMonth;

        return retval;
    }

    /**
     * Returns the time expressed as an HHmm integer, e.g. 1345 instead of 13:45.
     */
    public int getHourMinute() {
        return getField(Calendar.HOUR_OF_DAY) * 100 + getField(Calendar.MINUTE);
    }

    /**
     * Returns the date as yyyy-mm-dd or dd.mm.yyyy, depending on the app configuration.
     */
    public String getDateFormatted() {
        StringBuffer str = new StringBuffer();
        if (AppConfig.getInstance().isDateReformat()) {
            str.append(getField(Calendar.YEAR));
            str.append("-");
            int t = getField(Calendar.MONTH) + 1;
            if (t < 10) {
                str.append("0");
            }
            str.append(t);
            str.append("-");
            t = getField(Calendar.DATE);
            if (t < 10) {
                str.append("0");
            }
            str.append(t);
        } else {
            int t = getField(Calendar.DATE);
            if (t < 10) {
                str.append("0");
            }
            str.append(t);
            str.append(".");
            t = getField(Calendar.MONTH) + 1;
            if (t < 10) {
                str.append("0");
            }
            str.append(t);
            str.append(".");
            str.append(getField(Calendar.YEAR));
        }
        return str.toString();
    }

    public String formatTimeWith(boolean hasSeconds) {
        StringBuffer str = new StringBuffer();
        int hour = getField(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            str.append("0");
        }
        str.append(hour);
        str.append(":");
        int minute = getField(Calendar.MINUTE);
        if (minute < 10) {
            str.append("0");
        }
        str.append(minute);
        if (hasSeconds) {
            str.append(":");
            int second = getField(Calendar.SECOND);
            if (second < 10) {
                str.append("0");
            }
            str.append(second);
        }
        return str.toString();
    }

    /**
     * Returns the time expressed in HH:MM format.
     */
    public String formatTime() {
        return formatTimeWith(false);
    }

    /**
     * Stores server UTC minus device time, which the no-argument constructor adds on. Example: a
     * server 30 s ahead gives +30000.
     */
    public static void syncServerOffset(TalnolorDateTime serverTime) {
        long serverDateTimeMillis = serverTime.getUtcMillis();

        de.talnolor.utils.TimeSource ts = de.talnolor.utils.TimeSource.getInstance();
        long realNow = ts.currentMillis();
        serverOffset = (serverDateTimeMillis - realNow);
    }

    @Override
    public String toString() {
        return toIsoString();
    }
}
