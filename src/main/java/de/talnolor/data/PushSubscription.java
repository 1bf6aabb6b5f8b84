/*
 * Stores one push subscription behind ConnectionOptions: a connection, a trip or a connection
 * request, plus weekday flags, filters and parallel vectors of times and labels.
 * getMinChangeMinutes classifies it from which of these is set: 1 for a trip or service id, 3 for
 * a request with a positive period, 4 for a non-zero position, otherwise 2. withDeparture,
 * computeFallbackTime and getRequestOptions branch on that value. Operating days come from a
 * string of '1' characters counted from a first day, which getTicketTypes and the resolve methods
 * walk alongside the weekday flags. PushSubscriptionBuilder fills the package-private fields
 * directly.
 */
package de.talnolor.data;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.AppConfig;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.RefreshMode;
import de.talnolor.utils.TextUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class PushSubscription implements ConnectionOptions {
    private boolean active;
    int position;
    private boolean paused;
    private Vector<String> labels;
    private boolean enabled;
    String note;
    /**
     * Seven flags. The resolve methods index them by a day count modulo 7, and isExpanded is true
     * when any of them is set.
     */
    boolean[] weekdays;
    Connection2 connection;
    Connection trip;
    String serviceId;
    String name;
    ConnectionRequest request;
    /**
     * times and labels are set together by setTimesAndLabels. getTransferTime counts labels and
     * isFlagSet reads times at the same index, so times must be at least as long as labels.
     */
    private Vector<TalnolorDateTime> times;
    TalnolorDateTime defaultTime;
    TalnolorDateTime secondaryTime;
    private String typeName;
    String message;
    private Vector<String> filters;
    private TalnolorDateTime lastTime;
    private TalnolorDateTime nextTime;
    int selectedIndex;
    int delayMinutes;
    Location2 fromLocation;
    Location2 toLocation;
    String extra;
    int offset;
    List<String> requestTags;

    /**
     * Starts with no weekday selected, so isExpanded is false and withDeparture takes the fallback
     * until weekdays are set.
     */
    protected PushSubscription() {
        typeName = "GenericPushAbo";
        weekdays = new boolean[]{false, false, false, false, false, false, false};
        message = null;
        filters = null;
        lastTime = null;
        nextTime = null;
        // A value of -1 marks selectedIndex, delayMinutes and offset as not set.
        selectedIndex = -1;
        delayMinutes = -1;
        active = false;
        paused = false;
        fromLocation = null;
        toLocation = null;
        position = 0;
        extra = null;
        enabled = false;
        offset = -1;
        requestTags = new ArrayList<>();
    }

    @Override
    public String getRequestId() {
        return name;
    }

    @Override
    public void setFilterName(String str) {
        name = str;
    }

    @Override
    public Connection2 getConnection() {
        return connection;
    }

    @Override
    public void setConnection(@Nullable Connection2 connection2) {
        connection = connection2;
    }

    @Override
    public @Nullable
    String getCategory() {
        // Returns the operating-day string that getTicketTypes walks. It uses the connection's
        // time key name first, else the name of the trip's first warning entry, else null.
        String str = null;
        if (getConnection() != null) {
            return getConnection().getTimeKey().getName();
        }
        if (getProductFilter() != null) {
            ValueList<TimedEntity> entries = getProductFilter().getJourney().getWarnings();
            if (entries.getCount() != 0) {
                return entries.getValueAt(0).getValue().getName();
            }
        }
        return str;
    }

    @Override
    public boolean[] getProductFlags() {
        return weekdays;
    }

    @Override
    public void setProductFlags(boolean[] zArr) {
        weekdays = zArr;
    }

    /**
     * Follows the same source order as getCategory, so both read the same entry.
     */
    public TalnolorDateTime getStartTime() {
        if (connection != null) {
            return connection.getTimeKey().getFirstTime();
        }
        if (trip != null) {
            ValueList<TimedEntity> entries = trip.getJourney().getWarnings();
            if (entries.getCount() != 0) {
                return entries.getValueAt(0).getValue().getFirstTime();
            }
        }
        return null;
    }

    /**
     * Second time of the entry that getStartTime reads, or null.
     */
    @Override
    public TalnolorDateTime getDeparture() {
        if (connection != null) {
            return connection.getTimeKey().getSecondTime();
        }
        if (trip != null) {
            ValueList<TimedEntity> entries = trip.getJourney().getWarnings();
            if (entries.getCount() != 0) {
                return entries.getValueAt(0).getValue().getSecondTime();
            }
        }
        return null;
    }

    // Counts the operating days per weekday, starting from today
    @Override
    public int[] getTicketTypes() {
        // Character k of the category string stands for day start+k, where getStartTime supplies
        // the start day. The method throws when there is no string.
        String category = getCategory();
        if (category == null) {
            throw new IllegalArgumentException("Bitfield not available");
        }
        int days = getStartTime().getDaysSince1980();
        int[] iArr = new int[]{0, 0, 0, 0, 0, 0, 0};
        int days2 = new TalnolorDateTime().getDaysSince1980();
        int i = 0;
        while (i < category.length()) {
            int i2 = 0;
            while (i2 < 7 && i + i2 < category.length()) {
                // Because i steps by 7, i2 + days%7, wrapped once, equals (start + i + i2) % 7.
                // Example: days%7 = 5 and i2 = 3 give 8, which wraps to slot 1.
                int i3 = i2 + (days % 7);
                if (i3 >= 7) {
                    i3 -= 7;
                }
                // Only offsets on or after today's offset from the start are counted. Example:
                // with a start 10 days ago, offsets 0 to 9 are skipped.
                if (category.charAt(i + i2) == '1' && i + i2 >= days2 - days) {
                    iArr[i3] = iArr[i3] + 1;
                }
                i2++;
            }
            i += 7;
        }
        return iArr;
    }

    @Override
    public boolean isExpanded() {
        for (boolean z : getProductFlags()) {
            if (z) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getMaxResults() {
        return selectedIndex;
    }

    @Override
    public void setMaxChanges(int i) {
        selectedIndex = i;
    }

    @Override
    public int getDelayMinutes() {
        return delayMinutes;
    }

    @Override
    public void setDelayMinutes(int i) {
        delayMinutes = i;
    }

    @Override
    public void setLanguage(String str) {
        // Merges comma-separated tokens, upper-cased with Locale.ROOT, into filters. It creates
        // the vector on first use and skips tokens already present. An empty string changes
        // nothing.
        if (str.length() != 0) {
            if (filters == null) {
                filters = new Vector();
            }
            for (String str2 : TextUtils2.splitAny(str.toUpperCase(Locale.ROOT), ",")) {
                if (!filters.contains(str2)) {
                    filters.add(str2);
                }
            }
        }
    }

    @Override
    public void setCategory(String str) {
        // Removes each stored filter that equals one of the upper-cased tokens by copying the rest
        // into a new vector. When nothing remains, filters becomes null, after which hasFilter
        // matches only the empty string.
        if (str.length() != 0 && filters != null) {
            String[] splitAny = TextUtils2.splitAny(str.toUpperCase(Locale.ROOT), ",");
            Vector vector = new Vector();
            for (int i = 0; i < filters.size(); i++) {
                boolean z = false;
                int length = splitAny.length;
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        break;
                    } else if (filters.get(i).equals(splitAny[i2])) {
                        z = true;
                        break;
                    } else {
                        i2++;
                    }
                }
                if (!z) {
                    vector.add(filters.get(i));
                }
            }
            if (vector.size() == 0) {
                filters = null;
            } else {
                filters = vector;
            }
        }
    }

    @Override
    public boolean hasFilter(String str) {
        // An empty query always matches; otherwise every upper-cased token must be in filters.
        // Example: filters [A, B] give true for "a,b" and false for "a,c".
        if (str.length() == 0) {
            return true;
        }
        if (filters == null) {
            return false;
        }
        for (String str2 : TextUtils2.splitAny(str.toUpperCase(Locale.ROOT), ",")) {
            boolean z = false;
            int i = 0;
            while (true) {
                if (i >= filters.size()) {
                    break;
                } else if (filters.get(i).equals(str2)) {
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
            if (!z) {
                return false;
            }
        }
        return true;
    }

    /**
     * Without any weekday flag, the fallback time is used. Any exception from the resolve paths
     * returns the given time unchanged.
     */
    @Override
    @NonNull
    public TalnolorDateTime withDeparture(@NonNull TalnolorDateTime talnolorDateTime) {
        try {
            if (!isExpanded()) {
                return computeFallbackTime();
            }
            return resolveByType(talnolorDateTime);
        } catch (Exception e) {
            e.getMessage();
            return talnolorDateTime;
        }
    }

    /**
     * Type 1 yields defaultTime; every other type reads the request's date.
     */
    @NonNull
    private TalnolorDateTime computeFallbackTime() {
        if (getMinChangeMinutes() != 1) {
            return request.getDate();
        }
        return defaultTime;
    }

    /**
     * Type 4, or any other value not listed, throws, and withDeparture turns that into returning
     * its argument.
     */
    @NonNull
    private TalnolorDateTime resolveByType(@NonNull TalnolorDateTime talnolorDateTime) {
        switch (getMinChangeMinutes()) {
            case 1:
                return resolveRepeatTime(talnolorDateTime);
            case 2:
                return resolveConnectionTime(talnolorDateTime);
            case 3:
                return resolveIntervalTime(talnolorDateTime);
            default:
                throw new IllegalArgumentException("Repetition not supported with this abo type");
        }
    }

    /**
     * Scans seven days in order, starting the day before the given time. It looks for the first
     * flagged weekday whose window, from latest's hour-minute on that day plus the request period,
     * ends no earlier than the look-back (default 180 minutes) before the given time.
     */
    @NonNull
    private TalnolorDateTime resolveIntervalTime(@NonNull TalnolorDateTime talnolorDateTime) {
        int i = AppConfig.getInstance().getInt("PUSH_INTERVAL_DETAILS_LOOK_BACK_MINUTES", 180);
        int daysSince1980 = talnolorDateTime.getDaysSince1980() - 1;
        int i2 = 0;
        int i3 = daysSince1980 % 7;
        int i4 = i3;
        while (true) {
            if (i4 > i3 + 6) {
                break;
            }
            // i4 runs at most to i3+6, so one subtraction of 7 is enough to map it to a weekday
            // slot.
            int weekday = i4 >= 7 ? i4 - 7 : i4;
            if (weekdays[weekday]) {
                TalnolorDateTime start = new TalnolorDateTime(daysSince1980 + (i4 - i3), getLatest().getHourMinute());
                TalnolorDateTime end = new TalnolorDateTime(start.getMinutes() + getRequestOptions().getPeriod());
                if (talnolorDateTime.getMinutes() <= end.getMinutes() + i) {
                    // Turns the offset from the scan start into an offset from the given day: a
                    // match on the scan's first day gives -1. Without any match, i2 stays 0.
                    i2 = (i4 - i3) - 1;
                    break;
                }
            }
            i4++;
        }
        // Only the day moves; the time is latest's hour-minute. Example: period 60, latest 07:00,
        // given 09:30 on flagged day D with D-1 unflagged: the window ends at 08:00, and 08:00
        // plus 180 minutes is not before 09:30, so D at 07:00 is returned.
        return new TalnolorDateTime(talnolorDateTime.getDaysSince1980() + i2, getLatest().getHourMinute());
    }

    /**
     * Walks the connection's operating-day string from the day before the given time, counting
     * positions from the string's first day. It returns the first operating day on a flagged
     * weekday whose findTimeSource arrival plus the look-back (default 120 minutes) is not before
     * the given time. That day is paired with the request's hour-minute; with no match, the
     * request date itself is returned.
     */
    @NonNull
    private TalnolorDateTime resolveConnectionTime(@NonNull TalnolorDateTime talnolorDateTime) {
        int i = AppConfig.getInstance().getInt("PUSH_CONNECTION_DETAILS_LOOK_BACK_MINUTES", 120);
        int daysSince1980 = (talnolorDateTime.getDaysSince1980() - connection.getTimeKey().getFirstTime().getDaysSince1980()) - 1;
        String bitfield = connection.getTimeKey().getName();
        int firstDay = connection.getTimeKey().getFirstTime().getDaysSince1980();
        for (; daysSince1980 < bitfield.length(); daysSince1980++) {
            if (bitfield.charAt(daysSince1980) == '1') {
                int daysSince19802 = daysSince1980 + firstDay;
                // Weekday slots are indexed by absolute day count modulo 7, as in
                // resolveIntervalTime.
                if (weekdays[daysSince19802 % 7]) {
                    TalnolorDateTime candidate = new TalnolorDateTime(daysSince19802, findTimeSource().getArrivalTime());
                    if (talnolorDateTime.getMinutes() <= candidate.getMinutes() + i) {
                        return new TalnolorDateTime(daysSince19802, request.getDate().getHourMinute());
                    }
                }
            }
        }
        return request.getDate();
    }

    /**
     * Searches sections from last to first, so the arrival of the last ConnectionSet section wins.
     * A connection without one falls back to its own arrival.
     */
    @NonNull
    private Leg findTimeSource() {
        for (int legCount = connection.getLegCount() - 1; legCount >= 0; legCount--) {
            if (connection.getSection(legCount) instanceof ConnectionSet) {
                return connection.getSection(legCount).getArrival();
            }
        }
        return connection.getArrival();
    }

    /**
     * Picks the operating day of the trip's first entry, on a flagged weekday, whose time at
     * defaultTime's hour-minute is nearest the given time. The best starts as new
     * TalnolorDateTime(0), which is returned when no day qualifies. With strict less-than, the
     * earlier of two equally near days stays. Example: given noon on day 100 with days 99 and 101
     * at 08:00 lying 28 and 20 hours away, day 101 wins.
     */
    @NonNull
    private TalnolorDateTime resolveRepeatTime(@NonNull TalnolorDateTime talnolorDateTime) {
        int i = 0;
        TalnolorDateTime viaStop = getViaStop();
        TimedEntity entity = trip.getJourney().getWarnings().getValueAt(0).getValue();
        TalnolorDateTime talnolorDateTime2 = new TalnolorDateTime(0);
        int daysSince1980 = entity.getFirstTime().getDaysSince1980();
        String bitfield = entity.getName();
        while (i < bitfield.length()) {
            int daysSince19802 = i + daysSince1980;
            if (bitfield.charAt(i) == '1' && weekdays[daysSince19802 % 7]) {
                TalnolorDateTime fromDateTimeInt = TalnolorDateTime.fromDateTimeInt(daysSince19802, viaStop.getHourMinute());
                if (Math.abs(fromDateTimeInt.getMinutes() - talnolorDateTime.getMinutes()) < Math.abs(talnolorDateTime2.getMinutes() - talnolorDateTime.getMinutes())) {
                    talnolorDateTime2 = fromDateTimeInt;
                }
            }
            i++;
        }
        return talnolorDateTime2;
    }

    /**
     * Copies fields 1, 2 and 5 of the new start onto the old window end. An end that falls before
     * the start is moved 1440 minutes later. The span is then clamped to at most i and at least
     * i2. Example: end 07:30 and start 08:00 give 1410 minutes, which is cut to 240 when i is 240.
     */
    @Override
    public void setTimeWindow(TalnolorDateTime talnolorDateTime, int i, int i2) {
        TalnolorDateTime talnolorDateTime2 = new TalnolorDateTime(getRequestOptions().getDate().getMinutes() + getRequestOptions().getPeriod());
        // The old end must be read before setDate replaces the start, because it is derived from
        // the old date plus the period.
        getRequestOptions().setDate(talnolorDateTime);
        talnolorDateTime2.setField(1, talnolorDateTime.getField(1));
        talnolorDateTime2.setField(2, talnolorDateTime.getField(2));
        talnolorDateTime2.setField(5, talnolorDateTime.getField(5));
        if (talnolorDateTime2.getMinutes() < talnolorDateTime.getMinutes()) {
            talnolorDateTime2 = new TalnolorDateTime(talnolorDateTime2.getMinutes() + 1440);
        }
        if (talnolorDateTime2.getMinutes() - talnolorDateTime.getMinutes() > i) {
            getRequestOptions().setPeriod(i);
        } else if (talnolorDateTime2.getMinutes() - talnolorDateTime.getMinutes() < i2) {
            getRequestOptions().setPeriod(i2);
        } else {
            getRequestOptions().setPeriod(talnolorDateTime2.getMinutes() - talnolorDateTime.getMinutes());
        }
    }

    /**
     * Mirrors setTimeWindow for an arrival. It copies fields 1, 2 and 5 of the arrival onto the
     * current start, moves that start back 1440 minutes if it lies after the arrival, clamps the
     * gap between i2 and i, and finally sets the start so the window ends exactly at the arrival.
     */
    @Override
    public void setArrivalWindow(TalnolorDateTime talnolorDateTime, int i, int i2) {
        TalnolorDateTime talnolorDateTime2 = new TalnolorDateTime(getRequestOptions().getDate());
        talnolorDateTime2.setField(1, talnolorDateTime.getField(1));
        talnolorDateTime2.setField(2, talnolorDateTime.getField(2));
        talnolorDateTime2.setField(5, talnolorDateTime.getField(5));
        if (talnolorDateTime.getMinutes() < talnolorDateTime2.getMinutes()) {
            talnolorDateTime2 = new TalnolorDateTime(talnolorDateTime2.getMinutes() - 1440);
        }
        if (talnolorDateTime.getMinutes() - talnolorDateTime2.getMinutes() > i) {
            getRequestOptions().setPeriod(i);
        } else if (talnolorDateTime.getMinutes() - talnolorDateTime2.getMinutes() < i2) {
            getRequestOptions().setPeriod(i2);
        } else {
            getRequestOptions().setPeriod(talnolorDateTime.getMinutes() - talnolorDateTime2.getMinutes());
        }
        getRequestOptions().setDate(new TalnolorDateTime(talnolorDateTime.getMinutes() - getRequestOptions().getPeriod()));
    }

    /**
     * getLatest returns the window start and getEarliest the window end, date plus period; both
     * need a request.
     */
    @Override
    public TalnolorDateTime getLatest() {
        return getRequestOptions().getDate();
    }

    @Override
    public TalnolorDateTime getEarliest() {
        return new TalnolorDateTime(getRequestOptions().getDate().getMinutes() + getRequestOptions().getPeriod());
    }

    /**
     * true sets nextTime to 720 minutes after the time withDeparture resolves from now; false
     * clears it, which makes isComplete false.
     */
    @Override
    public void setBikeAllowed(boolean z) {
        nextTime = z ? new TalnolorDateTime(withDeparture(new TalnolorDateTime()).getMinutes() + 720) : null;
    }

    /**
     * True only while nextTime lies after the current time.
     */
    @Override
    public boolean isComplete() {
        return nextTime != null && nextTime.getMinutes() > new TalnolorDateTime().getMinutes();
    }

    @Override
    public TalnolorDateTime getTimeAt(int i) {
        return times.get(i);
    }

    /**
     * Index i counts as flagged when setArrival has recorded nothing, or when lastTime is strictly
     * earlier than times[i]. Equal millis count as not flagged.
     */
    @Override
    public boolean isFlagSet(int i) {
        boolean z = true;
        if (lastTime == null) {
            return true;
        }
        if (lastTime.getMillis() >= getTimeAt(i).getMillis()) {
            z = false;
        }
        return z;
    }

    /**
     * Ignores the context and returns the stored label at i.
     */
    @Override
    public String formatDuration(Context context, int i) {
        return labels.get(i);
    }

    @Override
    public String getSessionId() {
        return note;
    }

    @Override
    public void setUserAgent(@NonNull String str) {
        note = str;
    }

    /**
     * For a type 3 subscription, each call sets the request's routing mode to INTERVAL_PUSH before
     * returning it. Other types get the request as stored.
     */
    @Override // de.talnolor.data.ConnectionOptions
    public ConnectionRequest getRequestOptions() {
        if (getMinChangeMinutes() == 3) {
            request.setRoutingMode(RefreshMode.INTERVAL_PUSH);
        }
        return request;
    }

    @Override // de.talnolor.data.ConnectionOptions
    public void setRequestOptions(@Nullable ConnectionRequest connectionRequest) {
        request = connectionRequest;
    }

    /**
     * Same source order as getStartTime, returning the entry's toString.
     */
    @Override
    public String getLocale() {
        if (connection != null) {
            return connection.getTimeKey().toString();
        }
        if (trip != null) {
            ValueList<TimedEntity> entries = trip.getJourney().getWarnings();
            if (entries.getCount() != 0) {
                return entries.getValueAt(0).getValue().toString();
            }
        }
        return null;
    }

    @Override
    public String getClientVersion() {
        if (connection != null) {
            return connection.getChecksum();
        }
        return null;
    }

    @Override
    public String getClientId() {
        if (connection != null) {
            return connection.getRemarks();
        }
        return null;
    }

    /**
     * Counts the label indexes that isFlagSet accepts. With labels null the count is 0.
     */
    @Override
    public int getMaxDuration() {
        int i = 0;
        for (int i2 = 0; i2 < getTransferTime(); i2++) {
            if (isFlagSet(i2)) {
                i++;
            }
        }
        return i;
    }

    @Override
    public void setArrival(TalnolorDateTime talnolorDateTime) {
        lastTime = talnolorDateTime;
    }

    @Override
    public TalnolorDateTime getArrivalTime() {
        return lastTime;
    }

    @Override
    public TalnolorDateTime getDepartureTime() {
        // Returns the latest entry by millis. A null or empty list gives a new TalnolorDateTime.
        if (times != null && times.size() > 0) {
            TalnolorDateTime talnolorDateTime = times.get(0);
            for (TalnolorDateTime talnolorDateTime2 : times) {
                if (talnolorDateTime2.getMillis() > talnolorDateTime.getMillis()) {
                    talnolorDateTime = talnolorDateTime2;
                }
            }
            return talnolorDateTime;
        }
        return new TalnolorDateTime();
    }

    @Override
    public int getTransferTime() {
        if (labels == null) {
            return 0;
        }
        return labels.size();
    }

    @Override
    public void setRealtimeMode(String str) {
        message = str;
    }

    @Override
    public String getFilterId() {
        return message;
    }

    /**
     * The start name falls back from the connection's departure to fromLocation, then the
     * request's start location, then extra.
     */
    @Override
    public String getFilterParam() {
        if (connection != null) {
            return connection.getDeparture().getLocation().getName();
        }
        if (fromLocation != null) {
            return fromLocation.getName();
        }
        if (request != null) {
            return request.getStartLocation().getName();
        }
        if (extra != null) {
            return extra;
        }
        return null;
    }

    /**
     * The destination name falls back from the connection's arrival to toLocation, then the
     * request's target; unlike getFilterParam, there is no extra fallback.
     */
    @Override
    public String getFilterValue() {
        if (connection != null) {
            return connection.getArrival().getLocation().getName();
        }
        if (toLocation != null) {
            return toLocation.getName();
        }
        if (request != null) {
            return request.getTarget().getName();
        }
        return null;
    }

    public TalnolorDateTime getNextTime() {
        return nextTime;
    }

    public void setNextTime(TalnolorDateTime talnolorDateTime) {
        nextTime = talnolorDateTime;
    }

    public void setTimesAndLabels(Vector<TalnolorDateTime> vector, Vector<String> vector2) {
        times = vector;
        labels = vector2;
    }

    public Vector<String> getFilters() {
        return filters;
    }

    @Override
    public void setWalkAllowed(boolean z) {
        active = z;
    }

    public void setPaused(boolean z) {
        paused = z;
    }

    @Override
    public boolean isSearchBackward() {
        return active;
    }

    @Override
    public boolean isSearchForward() {
        return paused;
    }

    @Override
    public Connection getProductFilter() {
        return trip;
    }

    @Override
    public void setSection(Connection connection2) {
        trip = connection2;
    }

    @Override
    public String getSearchProfile() {
        return serviceId;
    }

    @Override
    public Location2 getFromStop() {
        return fromLocation;
    }

    @Override
    public Location2 getToStop() {
        return toLocation;
    }

    @Override
    public TalnolorDateTime getViaStop() {
        return defaultTime;
    }

    public TalnolorDateTime getSecondaryTime() {
        return secondaryTime;
    }

    @Override
    public int getMaxChanges() {
        return position;
    }

    @Override
    public String getTimeFilter() {
        return extra;
    }

    @Override
    public void setTicketType(String str) {
        extra = str;
    }

    /**
     * The checks run in this order, so a trip or service id outranks a request with a period, and
     * that outranks a position. Example: request period 30 with position 2 gives 3.
     */
    @Override
    public int getMinChangeMinutes() {
        if (trip != null || serviceId != null) {
            return 1;
        }
        if (request != null && request.getPeriod() > 0) {
            return 3;
        }
        if (position != 0) {
            return 4;
        }
        return 2;
    }

    @Override
    public boolean isBikeAllowed() {
        return enabled;
    }

    @Override
    public void setTransfersOnly(boolean z) {
        enabled = z;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int i) {
        offset = i;
    }

    /**
     * Returns a copy, so changes to the result leave requestTags alone, whereas setProductIds
     * stores the given list itself.
     */
    @Override
    public List<String> getProductIds() {
        return new ArrayList<>(requestTags);
    }

    @Override
    public void setProductIds(List<String> list) {
        requestTags = list;
    }
}
