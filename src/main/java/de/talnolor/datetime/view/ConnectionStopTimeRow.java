/*
 * Fills a connection row: the time views show the connection's overall departure and arrival, and
 * the info lines show the train range's inner departure and arrival. The range comes from
 * ConnectionChecksums.trainIndexRange and may be null. Example with 4 legs and range {1,2}: both
 * delays are hidden, the departure info shows section 1's departure, and the arrival info shows
 * section 2's arrival.
 */
package de.talnolor.datetime.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.Leg;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.TimeDisplayFormatter;
import de.talnolor.utils.TextFormatter;

public class ConnectionStopTimeRow extends StopTimeRow {

    public ConnectionStopTimeRow(Context context, ViewGroup container, Connection2 connection, ConnectionRequest connRequest) {
        super(context, container, connection, connRequest);
    }

    @Override
    public void update() {
        int[] trainRange = ConnectionChecksums.trainIndexRange(connection);

        Leg departureLeg = connection.getDeparture();
        Leg arrivalLeg = connection.getArrival();

        // When the request carries a journey id the departure time is made INVISIBLE, which keeps
        // its layout space and leaves its content untouched.
        if(connectionData != null && connectionData.getJourneyId() != null) {
            departureStopTime.setVisibility(View.INVISIBLE);
        } else {
            departureStopTime.setVisibility(View.VISIBLE);

            // In 12-hour mode the view needs a wider minimum width for the AM/PM suffix.
            if(!AppConfig2.getInstance3().is24HoursTime()) {
                departureStopTime.setMinWidth((int) context.getResources().getDimension(R.dimen.haf_time_am_pm_width));
            }


            departureStopTime.setStop(departureLeg, true);
            // If the range starts after leg 0, the shown departure is outside the range, so its
            // delay is suppressed.
            if (trainRange != null && trainRange[0] != 0) {
                departureStopTime.setShowDelay(false);
            }
        }

        if(!AppConfig2.getInstance3().is24HoursTime()) {
            arrivalStopTime.setMinWidth((int) context.getResources().getDimension(R.dimen.haf_time_am_pm_width));
        }

        arrivalStopTime.setStop(arrivalLeg, false);
        // In the same way, if the range ends before the last leg, the arrival delay is hidden. For
        // 3 legs and range {0,1}, 1 differs from 2, so the delay is hidden.
        if (trainRange != null && trainRange[1] != connection.getLegCount() - 1) {
            arrivalStopTime.setShowDelay(false);
        }

        // departure info text is always set
        if (visible && !AppConfig2.getInstance3().isDisableConnectionWalkInfos() && departureInfoText != null) {

            // The info line appears only when visible, walk info isn't hidden by config and the
            // view exists. Otherwise it is GONE. Its content comes from the departure stop of the
            // range's first section: departure time, location name and platform.
            if (trainRange != null && trainRange[0] != 0) {
                Resources res = context.getResources();
                SpannableStringBuilder sb = new SpannableStringBuilder(res.getString(R.string.haf_departure) + " ");
                Leg l = connection.getSection(trainRange[0]).getDeparture();

                final TimeDisplayFormatter timeDisplayFormatter = new TimeDisplayFormatter(context);
                timeDisplayFormatter.setRealIconRes(R.drawable.haf_rt_stboard);
                // The time span combines the scheduled and real-time departure, the requested and
                // real-time flags and the time color, with the configured real-time icon.
                sb.append(timeDisplayFormatter.buildDisplaySpannable(l.getDepartureTime(), l.getRealtimeDeparture(), l.isRequested(), l.isRealtime(), l.getDepartureTimeColor()));
                sb.append(" ").append(l.getLocation().getName());

                String platformText = TextFormatter.formatPlatformDescription(context, l.getDeparturePlatform());

                // The comma and platform are added only when the formatter returns non-empty text.
                if (platformText.length() > 0) {
                    sb.append(", ");
                    int start = sb.length();
                    sb.append(platformText);
                    int end = sb.length();
                    if (l.isDeparturePlatformChanged() && end > start) {
                        // The color covers only the platform characters; the EXCLUSIVE_EXCLUSIVE
                        // flag keeps later appends uncolored.
                        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.haf_platform_changed)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                departureInfoText.setText(sb);
                departureInfoText.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the row collapses when the range already starts
                // at leg 0 or no range exists.
                departureInfoText.setVisibility(View.GONE);
            }
        } else if (departureInfoText != null) {
            // It is also hidden when the row is not visible or walk infos are disabled by config.
            departureInfoText.setVisibility(View.GONE);
        }

        // arrival info text is always set
        if (visible && !AppConfig2.getInstance3().isDisableConnectionWalkInfos() && arrivalInfoText != null) {

            // The line shows the arrival time at the arrival stop of the range's last
            // section, formatted by formatTimeOrPlaceholder.
            if (trainRange != null && trainRange[1] != connection.getLegCount() - 1) {
                // The arrival stop of the range's last section, formatted as a plain time without
                // real-time data.
                int arrivalMinutes = connection.getSection(trainRange[1]).getArrival().getArrivalTime();
                arrivalInfoText.setText(TextFormatter.formatTimeOrPlaceholder(context, arrivalMinutes, false));

                arrivalInfoText.setVisibility(View.VISIBLE);
            } else {
                arrivalInfoText.setVisibility(View.GONE);
            }
        } else if (arrivalInfoText != null) {
            // Hidden for the same reasons as the departure line, so it never keeps stale text from
            // an earlier state.
            arrivalInfoText.setVisibility(View.GONE);
        }

    }
}
