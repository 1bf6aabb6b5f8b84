/*
 * Backs the TimeSource methods with the device clock: epoch milliseconds, a new Date for now, and
 * a Calendar for now in the default time zone and locale.
 */
package de.talnolor.utils;

import java.util.Calendar;
import java.util.Date;

public class SystemTimeSource extends TimeSource {
    @Override
    public long currentMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public Date getDate() {
        return new Date();
    }

    @Override
    public Calendar getCalendar() {
        return Calendar.getInstance();
    }
}
