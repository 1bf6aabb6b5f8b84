/*
 * Static helpers for navigation: the stop confirmation dialog, the banner text shown in the
 * navigation notification, the search for the next stop by time, delay and day-difference values,
 * and the expiry check. Times are compared as minute values of TalnolorDateTime instances, mostly
 * built on the connection's start day.
 */
package de.talnolor.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.data.LocationInfo;
import de.talnolor.utils.DateTimeUtils;

public class NavigationUtils {
    /**
     * The replace flag only selects the message text. Yes dismisses and notifies the callback,
     * while No only dismisses.
     */
    public static void showStopDialog(Context context, boolean replace, NavigationStopCallback callback) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.haf_navigation_stop_title)
                .setMessage(replace ? R.string.haf_navigation_replace_message : R.string.haf_navigation_stop_message)
                .setPositiveButton(R.string.haf_yes, new StopConfirmClickListener(callback))
                .setNegativeButton(R.string.haf_no, new DismissClickListener(callback))
                .show();
    }

    public static String getBannerText(@NonNull Context context, @NonNull Connection2 connection, int section, int stop) {
        /* creates the announcement for the given section based on the current stop */

        JourneySection currentSection = connection.getSection(section);
        Resources resources = context.getResources();
        // The section's arrival location name is the default target named in every kind of
        // announcement.
        String stopName = currentSection.getArrival().getLocation().getName();
        String announcement;

        if (currentSection instanceof ConnectionSet) {
            int toStop = ((ConnectionSet) currentSection).getLegCount();
            // Counts the stops left in the section. With 5 legs, stop 2 gives 3, while stop 0
            // gives 5 and then 4 after the origin decrement below.
            int remainingStops = toStop - stop;

            if (stop == 0) { // origin
                remainingStops--;
            }

            // The count selects the plural form and is also the first format argument, followed by
            // the stop name.
            announcement = resources.getQuantityString(
                    R.plurals.haf_naivgation_banner_notification_journey,
                    remainingStops,
                    remainingStops,
                    stopName
            );
        } else {
            // Any section that is not a ConnectionSet is cast to GisElement, so other section
            // types throw ClassCastException here.
            TalnolorDataTypes.IVGisType gisType = ((GisElement)currentSection).getGisType();

            switch (gisType) {
                case TRANSFER:
                case WALK:
                case DEVIATION:
                    String nextLabel = null;

                    // The next section is read only when one exists, and it supplies a label only
                    // if it is a LocationInfo.
                    if (section < connection.getLegCount() - 1) {
                        if (connection.getSection(section + 1) instanceof LocationInfo) {
                            nextLabel = ((LocationInfo) connection.getSection(section + 1)).getOriginName();
                        }
                    }

                    // The first and last sections, or a next section without a usable name,
                    // announce walking to the arrival stop. For example, in a three-section
                    // connection, a walk at index 1 followed by a LocationInfo named X announces a
                    // transfer to X.
                    if (section == 0 || section == connection.getLegCount() - 1 || TextUtils.isEmpty(nextLabel)) {
                        announcement = resources.getString(R.string.haf_navigation_banner_notification_walk, stopName);
                    } else {
                        announcement = resources.getString(R.string.haf_navigation_banner_notification_transfer, nextLabel);
                    }
                    break;
                case TAXI:
                case KISSRIDE:
                case PARKRIDE:
                case CAR:
                case BIKE:
                    announcement = resources.getString(R.string.haf_navigation_banner_notification_drive, stopName);
                    break;
                default:
                    // GIS types not listed above fall back to the walking text.
                    announcement = resources.getString(R.string.haf_navigation_banner_notification_walk, stopName);
                    break;
            }
        }

        return announcement;
    }

    public static int findNextStopIndex(@NonNull Connection2 connection, @NonNull ConnectionSet section, int index, @NonNull TalnolorDateTime current) {
        int nowMinutes = current.getMinutes();

        // A negative index is clamped to 0. Each leg's transfer time is placed on the connection's
        // start day, and the first leg later than now wins. With now at 10:05 and legs at 10:00
        // and 10:10, the result is 1. If no leg lies in the future, the result is -1.
        for (int i = Math.max(0, index); i < section.getLegCount(); i++) {
            int minutes = new TalnolorDateTime(connection.getStart().getDaysSince1980(), ConnectionChecksums.getTransferTime(section.getLeg(i), false)).getMinutes();

            if (nowMinutes < minutes) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns -1 for a null section. Otherwise it returns the section duration in minutes, or
     * compares the scheduled arrival with the current time when arrival is true.
     */
    public static int getStopDelay(JourneySection connection, TalnolorDateTime current, boolean arrival) {
        if (connection == null) {
            return -1;
        } else if (!arrival) {
            return DateTimeUtils.hhmmToMinutes(connection.getSectionDuration());
        }

        // The arrival branch uses the arrival transfer time with flag false, while
        // getStopDelayAtBoundary uses the departure with flag true.
        return DateTimeUtils.compareMinutes(ConnectionChecksums.getTransferTime(connection.getArrival(), false), current.getHourMinute());
    }

    /**
     * Returns -1 for a null section; otherwise it compares the section's departure transfer time
     * with the current hour and minute.
     */
    public static int getStopDelayAtBoundary(JourneySection connection, TalnolorDateTime current) {
        if (connection == null) {
            return -1;
        }

        return DateTimeUtils.compareMinutes(ConnectionChecksums.getTransferTime(connection.getDeparture(), true), current.getHourMinute());
    }

    public static int getTimeDifference(Connection2 connection, int index, TalnolorDateTime nowDateTime) {
        JourneySection connectionSection = connection.getSection(index);

        final TalnolorDateTime departureDateTime = DateTimeUtils.createTimeForSegment(connection, connectionSection, true);
        // Whole-day difference between the segment's departure date and now: 0 for today, 1 for
        // tomorrow, negative for past days.
        return departureDateTime.getDaysSince1980() - nowDateTime.getDaysSince1980();
    }

    public static boolean isNavigationExpired(@NonNull Connection2 connection) {
        // The end time combines the connection's start day with its arrival time. Navigation
        // counts as expired from the minute the current time reaches that value.
        TalnolorDateTime endDateTime = new TalnolorDateTime(connection.getStart().getDaysSince1980(), connection.getArrival().getArrivalTime());
        TalnolorDateTime nowDateTime = new TalnolorDateTime();
        return nowDateTime.getMinutes() >= endDateTime.getMinutes();
    }

}
