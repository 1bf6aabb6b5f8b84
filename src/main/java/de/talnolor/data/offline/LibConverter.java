/*
 * Static conversions between native library values and the app's data types: dates, times packed
 * into integers, strings and locations. It also holds the two helpers that turn a one-stop
 * attribute range into a station message attached to a stop. readNativeString releases the handle
 * it is given, so a caller must not use that handle again. Callers such as fromNativeLocation rely
 * on this when they pass a freshly obtained string straight in.
 */
package de.talnolor.data.offline;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Journey;
import de.talnolor.data.Labeled;
import de.talnolor.data.Location2;
import de.talnolor.data.TimedRange;
import de.talnolor.data.impl.HimMessageBuilder;
import de.talnolor.jni.HLibDate;
import de.talnolor.jni.HLibLocation;
import de.talnolor.jni.HLibString;
import de.talnolor.jni.HLibTime;
import de.talnolor.utils.GeoUtils;

import java.util.List;

public class LibConverter {
    /**
     * Returns null for a null or invalid date. The month is stored one lower than the native
     * value, so native 1 becomes 0, and toNativeDate adds the one back.
     */
    public static TalnolorDateTime fromNativeDate(HLibDate hln) {
        if (hln == null || !hln.isValid()) {
            return null;
        }

        TalnolorDateTime result = new TalnolorDateTime();
        result.setField(5, hln.getDay());
        result.setField(2, hln.getMonth() - 1);
        result.setField(1, hln.getYear());

        return result;
    }

    // encoded as days * 2400 + hours * 100 + minutes
    public static int timeToInt(HLibTime t) {
        if (t == null || !t.isValid()) {
            return -1;
        }
        return t.getDays() * 2400 + t.getHours() * 100 + t.getMinutes();
    }

    /**
     * Minutes from one time to another, both encoded as by timeToInt; -1 if either is -1.
     */
    public static int minutesBetween(int from, int to) {
        if (from < 0 || to < 0) {
            return -1;
        }
        return toMinutes(to) - toMinutes(from);
    }

    /**
     * Unpacks the timeToInt encoding into plain minutes. Example: 2630 gives 1 * 1440 + 2 * 60 +
     * 30 = 1590.
     */
    private static int toMinutes(int time) {
        return (time / 2400) * 1440 + ((time % 2400) / 100) * 60 + time % 100;
    }

    /**
     * The handle is released even when it is invalid. An invalid handle yields null, just as a
     * null argument does.
     */
    public static String readNativeString(HLibString hln) {
        if (hln == null) {
            return null;
        }
        String hbString = null;
        if (hln.isValid()) {
            hbString = hln.getPart(-2);
        }
        hln.release();
        return hbString;
    }

    public static HLibString toNativeString(String hbString) {
        return new HLibString(hbString, -2);
    }

    // encoded as DDMMYYYY
    public static HLibDate toNativeDate(TalnolorDateTime time) {
        // Packs day, month and year into one number. Example: day 5 and month field 2 give 5 *
        // 1000000 + 3 * 10000 + year, that is 5030000 plus the year.
        long [] part = {0};
        part[0] = (long) (time.getField(5) * 1000000) +
                (time.getField(2) + 1) * 10000 +
                time.getField(1);
        return new HLibDate(part[0]);
    }

    public static HLibTime toNativeTime(TalnolorDateTime time) {
        return new HLibTime(time.getHourMinute() * 100);
    }

    /**
     * The display-name handle is read and released here, while loc itself stays owned by the
     * caller. The id and coordinates are cast to int. Type 1 is set because toNativeLocation
     * accepts only that type. A negative distance is left unset, and the configured icon note is
     * applied only when it is non-empty.
     */
    public static Location2 fromNativeLocation(HLibLocation loc) {
        HLibString hln = loc.getDisplayName();
        Location2 location = new Location2(readNativeString(hln), (int) loc.getId(), (int) loc.getLatitude(), (int) loc.getLongitude());
        location.setType(1);

        int distance = loc.getDistance();
        if (distance >= 0) {
            location.setDistance(distance);
        }

        String iconNoteId = MainConfig.getInstance2().getString("OFFLINE_STATION_ICON_ID", "");
        if (iconNoteId.length() > 0) {
            location.setNote(iconNoteId);
        }

        return location;
    }

    /**
     * Looks the station up by id. If the names match, the native location is returned at once.
     * Otherwise it is accepted only if the two positions are at most 20 meters apart. Example: a
     * renamed station found 15 m away is returned, while one found 25 m away gives null.
     */
    public static HLibLocation toNativeLocation(Location2 location) {
        if (location == null) {
            return null;
        }
        if (location.getType() != 1) {
            return null;
        }

        HLibLocation loc = new HLibLocation(location.getIdNumber());
        if (location.getName().equals(readNativeString(loc.getName()))) {
            return loc;
        }

        GeoPoint locCoordinates = new GeoPoint(location.getLongitude(), location.getLatitude());
        GeoPoint nativeCoordinates = new GeoPoint((int) loc.getLongitude(), (int) loc.getLatitude());
        if (GeoUtils.distanceMeters(locCoordinates, nativeCoordinates) > 20) {
            // mismatch details are assembled but not reported
            String locationError = "Offline station match for " + location.getIdNumber() +
                    " failed. Original: " + location.getName() + " (" + location.getLongitude() +
                    ", " + location.getLatitude() + "); offline: " + readNativeString(loc.getName()) +
                    " (" + loc.getLongitude() + ", " + loc.getLatitude() + ")";
            return null;
        }
        return loc;
    }

    /**
     * True only for a range that covers exactly one stop (start equal to end and not negative),
     * and only while a station message tag is configured. Example: 3..3 gives true, 2..4 gives
     * false.
     */
    static boolean hasStationMessage(@Nullable TimedRange range) {
        return range != null && range.getStartMinutes() >= 0 &&
                range.getEndMinutes() == range.getStartMinutes() &&
                !MainConfig.getInstance2().getString("KERNEL_STATION_MESSAGE_TAG", "").isEmpty();
    }

    /**
     * Builds one message from the label and attaches that same instance to each stop in the range.
     * Every index in the range must exist in stops, or get throws.
     */
    static void addStationMessage(@NonNull List<NativeStop> stops, @NonNull Labeled label,
                                  @NonNull TimedRange range) {
        Journey message = new HimMessageBuilder()
                .withTitle(label.getLabel())
                .withSummary(label.getLabel().trim())
                .withSource(label.getShortLabel())
                .addTag(MainConfig.getInstance2().getStringOrNull("KERNEL_STATION_MESSAGE_TAG"))
                .build();

        for (int i = range.getStartMinutes(); i <= range.getEndMinutes(); i++) {
            stops.get(i).addRemark(message);
        }
    }
}
