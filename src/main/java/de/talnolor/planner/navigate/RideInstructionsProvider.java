/*
 * Supplies the texts for a ride step: a fallback line, the stop to get off after, the stop count,
 * the ride duration and a bold arrival time. Each text comes from a resource string filled with
 * data from the ConnectionSet or Leg passed in.
 */
package de.talnolor.planner.navigate;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.Leg;
import de.talnolor.formatter.JourneyFormatter;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.TimeDisplayFormatter;

public class RideInstructionsProvider implements JourneyFormatter {

    private final Context context;
    private final TimeDisplayFormatter formatter;

    public RideInstructionsProvider(Context context) {
        this.context = context;
        this.formatter = new TimeDisplayFormatter(context);
    }

    @Override
    public CharSequence getEmptyText() {
        return context.getString(R.string.haf_kids_navigate_ride_until_station);
    }

    @Override
    public CharSequence getTripText(ConnectionSet trip) {
        // Names the leg before the last one; with legs A, B, C, D (count 4) it picks index 2, C.
        // The trip must have at least two legs.
        return context.getString(
                R.string.haf_kids_navigate_ride_after_station,
                trip.getLeg(trip.getLegCount() - 2).getLocation().getName()
        );
    }

    @Override
    public CharSequence getTripSubtitle(ConnectionSet trip) {
        // Counts legs after the first; with 4 legs the count is 3, used both to choose the plural
        // form and as its format argument.
        int count = trip.getLegCount() - 1;
        return context.getResources().getQuantityString(
                R.plurals.haf_kids_navigate_stop_details, count, count);
    }

    @Override
    public CharSequence getTripDetail(ConnectionSet trip) {
        String duration = StringUtils.formatDurationDetailed(context, trip.getDuration(), false, false);
        return context.getString(R.string.haf_kids_navigate_stop_duration, duration);
    }

    @Override
    public CharSequence getLocationText(Leg leg) {
        int arrivalTime = leg.getArrivalTime();
        int realtimeArrival = leg.getRealtimeArrival();
        boolean reachable = leg.isReachable();
        // Always true here, so realtime display does not depend on the leg's own realtime state.
        boolean realtime = true;
        Spannable spannable = formatter.buildKidsDelaySpannable(
                arrivalTime, realtimeArrival, reachable, realtime, leg.getArrivalTimeColor());
        // Bolds the whole text; INCLUSIVE_EXCLUSIVE also bolds text inserted at the start, but not
        // text appended at the end.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
