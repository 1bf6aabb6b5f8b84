/*
 * Formats leg times, place names and start texts as spannables for the connection overview,
 * marking cancelled connections in the cancel colour. The time, name and start variants also
 * strike the text through. The flagged delay variant instead replaces the time with a cancelled
 * notice.
 */
package de.talnolor.planner.overview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Leg;
import de.talnolor.formatter.SpannableFormatter;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeDisplayFormatter;

public class ConnectionTextFormatter implements SpannableFormatter {

    private final Context context;
    private final TimeDisplayFormatter timeFormatter;

    public ConnectionTextFormatter(@NonNull Context context) {
        this.context = context;
        this.timeFormatter = new TimeDisplayFormatter(context);
    }

    @Override
    public Spannable formatItemWithFlag(@NonNull Leg leg, boolean firstLeg, boolean cancelled) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                TextFormatter.formatTimeOrPlaceholder(context, firstLeg ? leg.getDepartureTime() : leg.getArrivalTime(), true));
        if (cancelled) {
            applyCancelledStyle(spannable);
        }
        return spannable;
    }

    @Override
    public Spannable formatItemWithFlags(@NonNull Leg leg, boolean firstLeg, boolean cancelled, boolean mainItem) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (cancelled) {
            // A cancelled leg shows no time, only the coloured notice, without strikethrough.
            spannable.append(context.getString(R.string.haf_kids_connection_cancelled));
            int textColor = ContextCompat.getColor(context, R.color.haf_connection_cancel);
            spannable.setSpan(new ForegroundColorSpan(textColor), 0, spannable.length(), 0);
        } else {
            // Each value comes from the departure side for the first leg and from the arrival side
            // otherwise, and is then passed to the delay formatter.
            int countdown = firstLeg ? leg.getDepartureTime() : leg.getArrivalTime();
            int realtime = firstLeg ? leg.getRealtimeDeparture() : leg.getRealtimeArrival();
            boolean valid = firstLeg ? leg.isRequested() : leg.isReachable();
            int delay = firstLeg ? leg.getDepartureTimeColor() : leg.getArrivalTimeColor();
            spannable.append(timeFormatter.buildKidsDelaySpannable(countdown, realtime, valid, mainItem, delay));
        }
        return spannable;
    }

    @Override
    public Spannable formatItem(@NonNull Leg leg, boolean cancelled) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(leg.getLocation().getName());
        if (cancelled) {
            applyCancelledStyle(spannable);
        }
        return spannable;
    }

    @Override
    public Spannable formatSecondary(@NonNull Leg leg, boolean cancelled) {
        // The location name fills the argument of the departure string resource.
        SpannableStringBuilder spannable = new SpannableStringBuilder(context.getString(R.string.haf_kids_departure_from, leg.getLocation().getName()));
        if (cancelled) {
            applyCancelledStyle(spannable);
        }
        return spannable;
    }

    @Override
    public Spannable formatEmpty(boolean cancelled) {
        // Start text used when there is no leg to show.
        SpannableStringBuilder spannable = new SpannableStringBuilder(context.getString(R.string.haf_kids_start_trip));
        if (cancelled) {
            applyCancelledStyle(spannable);
        }
        return spannable;
    }

    public void applyCancelledStyle(SpannableStringBuilder spannable) {
        int textColor = ContextCompat.getColor(context, R.color.haf_connection_cancel);
        // The spans cover the text as it is at this call, so callers must apply this after all
        // text is appended; text added later stays unstyled.
        spannable.setSpan(new ForegroundColorSpan(textColor), 0, spannable.length(), 0);
        spannable.setSpan(new StrikethroughSpan(), 0, spannable.length(), 0);
    }

}
