/*
 * Timetable helpers over ConnectionListEntry lists: choosing planned or realtime times, finding
 * the first upcoming entry, cancellation and day checks, and attribute icons as drawables or an
 * image span. In each time helper the boolean flag picks the section fields: true reads departure
 * fields, false arrival fields. A realtime value of -1 means none is present, and the planned time
 * is used instead.
 */
package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Labeled;
import de.talnolor.data.ValueList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimetableUtils {

    /**
     * Icons referenced in the HTML resource are resolved through HtmlImageGetter.
     */
    public static Spanned getRealtimeHtml(Context context) {
        return Html.fromHtml(context.getString(de.talnolor.common.R.string.haf_has_realtime_html), new HtmlImageGetter(context), null);
    }

    public static int findFirstUpcomingIndex(List<ConnectionListEntry> list, boolean arrival) {
        TalnolorDateTime now = new TalnolorDateTime();
        // Seconds and milliseconds are cleared so an entry in the current minute still counts as
        // upcoming.
        now.setField(Calendar.SECOND, 0);
        now.setField(Calendar.MILLISECOND, 0);
        long nowMillis = now.getMillis();
        // Returns the index of the first entry, in list order, whose realtime-or-planned time is
        // not before the current minute and which is not cancelled; -1 when none qualifies,
        // including an empty list.
        for (int i = 0; i < list.size(); i++) {
            ConnectionListEntry entry = list.get(i);
            TalnolorDateTime entryTime = new TalnolorDateTime(entry.getTime().getDaysSince1980(), getDelayedTime(entry, arrival));
            if (entryTime.getMillis() >= nowMillis && !isCancelled(entry, arrival)) {
                return i;
            }
        }
        return -1;
    }

    public static int getDelayedTime(ConnectionListEntry entry, boolean arrival) {
        int time;
        if (arrival) {
            time = entry.getSection().getRealtimeDeparture();
            if (time == -1) {
                time = entry.getSection().getDepartureTime();
            }
        }
        else {
            time = entry.getSection().getRealtimeArrival();
            if (time == -1) {
                time = entry.getSection().getArrivalTime();
            }
        }
        return time;
    }

    public static boolean isCancelled(ConnectionListEntry entry, boolean arrival) {
        boolean connectionCancelled;
        if (arrival) {
            connectionCancelled = entry.getSection().isDepartureCancelled();
        }
        else {
            connectionCancelled = entry.getSection().isArrivalCancelled();
        }
        // An entry counts as cancelled when the chosen end of its section is cancelled or the
        // whole entry has problem state CANCEL.
        return connectionCancelled || entry.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL;
    }

    public static boolean matchesTime(ConnectionListEntry entry, TalnolorDateTime time, boolean arrival) {
        int date = entry.getTime().getDaysSince1980();
        if (!arrival) {
            // Time values can exceed 2400 for later days; integer division adds whole days, so
            // 2530 adds 1 and 4910 adds 2.
            date += entry.getSection().getArrivalTime() / 2400;
        }
        else {
            date += entry.getSection().getDepartureTime() / 2400;
        }
        // A null time compares against today's day number.
        return date == (time != null ? time.getDaysSince1980() : new TalnolorDateTime().getDaysSince1980());
    }

    public static String getSearchDayNote(Context context) {
        return context.getString(de.talnolor.common.R.string.haf_note_symbol_day_of_search);
    }

    public static int getRealtimeIconHeight(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.haf_rt_stboard).getIntrinsicHeight();
    }

    @NonNull
    public static List<Drawable> getAttributeIcons(ConnectionListEntry entry, Context context) {
        List<Drawable> drawables = new ArrayList<>();
        ValueList<Labeled> stops = entry.getStops();
        if (stops != null) {
            for (int i = 0; i < stops.getCount(); i++) {
                String label = stops.getValueAt(i).getValue().getLabel();
                // Each stop labelled "b_" adds one haf_attr_no_wchair drawable; other labels add
                // nothing.
                if ("b_".equals(label)) {
                    drawables.add(ContextCompat.getDrawable(context, R.drawable.haf_attr_no_wchair));
                }
            }
        }
        return drawables;
    }

    public static Spannable getAttributeSpan(ConnectionListEntry entry, Context context, int iconSize) {
        SpannableString ss = null;
        List<Drawable> drawableList = getAttributeIcons(entry, context);
        for (Drawable icon : drawableList) {
            // The image span covers the first of the two spaces; with no icons the method returns
            // null.
            ss = new SpannableString("  ");
            icon.setBounds(0, 0, iconSize, iconSize);
            ss.setSpan(new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE), 0, ss.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Package-private time source for the comparators in this package; the day comes from the
     * entry and the time value from the section, joined by TalnolorDateTime.fromDateTimeInt.
     */
    static long getTimeMillis(ConnectionListEntry entry, boolean arrival, boolean realtime) {
        int plannedTime;
        if (arrival) {
            plannedTime = entry.getSection().getDepartureTime();
            if (realtime) {
                int realTime = entry.getSection().getRealtimeDeparture();
                if (realTime != -1) {
                    plannedTime = realTime;
                }
            }
        }
        else {
            plannedTime = entry.getSection().getArrivalTime();
            if (realtime) {
                int realTime = entry.getSection().getRealtimeArrival();
                if (realTime != -1) {
                    plannedTime = realTime;
                }
            }
        }
        return TalnolorDateTime.fromDateTimeInt(entry.getTime().getDaysSince1980(), plannedTime).getMillis();
    }

}
