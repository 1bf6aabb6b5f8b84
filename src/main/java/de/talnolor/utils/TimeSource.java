package de.talnolor.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Source of the current time. The app reads the clock through {@link #getInstance()}, which is
 * the device clock ({@link SystemTimeSource}).
 */
public abstract class TimeSource {

    private static TimeSource instance = new SystemTimeSource();

    public static TimeSource getInstance() {
        return instance;
    }

    /** Milliseconds since 1970-01-01 UTC. */
    public abstract long currentMillis();

    /** Same as {@link #currentMillis()}. */
    public long currentTimeMillis() {
        return currentMillis();
    }

    public abstract Date getDate();

    public abstract Calendar getCalendar();
}
