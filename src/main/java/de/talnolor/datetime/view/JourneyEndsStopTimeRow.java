/*
 * Fills a row the opposite way to ConnectionStopTimeRow. The time views show the train range's
 * first departure and last arrival, and the info lines show the connection's overall start and end
 * times. Example with 4 legs and range {1,2}: the time views show section 1's departure and
 * section 2's arrival, and both info lines show the connection's own times.
 */
package de.talnolor.datetime.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.Leg;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.TextFormatter;

public class JourneyEndsStopTimeRow extends StopTimeRow {

    public JourneyEndsStopTimeRow(Context context, ViewGroup container, Connection2 connection, ConnectionRequest connRequest) {
        super(context, container, connection, connRequest);
    }

    @Override
    public void update() {
        int[] trainRange = ConnectionChecksums.trainIndexRange(connection);

        // With no range the whole connection is used; for 3 legs that is {0,2}, so both info lines
        // end up GONE.
        if(trainRange == null) {
            trainRange = new int[] {0, connection.getLegCount() - 1};
        }

        // Unlike ConnectionStopTimeRow, delays are not suppressed here, because these stops lie on
        // the range's own ends.
        Leg departureLeg = connection.getSection(trainRange[0]).getDeparture();
        Leg arrivalLeg = connection.getSection(trainRange[1]).getArrival();

        // A journey id on the request hides the departure time while keeping its space.
        if(connectionData != null && connectionData.getJourneyId() != null) {
            departureStopTime.setVisibility(View.INVISIBLE);
        } else {
            departureStopTime.setVisibility(View.VISIBLE);


            // 12-hour times need the wider AM/PM minimum width.
            if(!AppConfig2.getInstance3().is24HoursTime()) {
                departureStopTime.setMinWidth((int) context.getResources().getDimension(R.dimen.haf_time_am_pm_width));
            }

            departureStopTime.setStop(departureLeg, true);
        }

        if(!AppConfig2.getInstance3().is24HoursTime()) {
            arrivalStopTime.setMinWidth((int) context.getResources().getDimension(R.dimen.haf_time_am_pm_width));
        }

        arrivalStopTime.setStop(arrivalLeg, false);

        // departure info text is always set
        if (visible && !AppConfig2.getInstance3().isDisableConnectionWalkInfos() && departureInfoText != null) {

            // The range starts after leg 0, so the connection's first leg is shown here using its
            // departure time.
            if (trainRange[0] != 0) {
                // The time comes from the connection's first leg, before the range, and is
                // formatted without real-time data.
                int departureMinutes = connection.getDeparture().getDepartureTime();
                departureInfoText.setText(TextFormatter.formatTimeOrPlaceholder(context, departureMinutes, false));

                departureInfoText.setVisibility(View.VISIBLE);
            } else {
                departureInfoText.setVisibility(View.GONE);
            }
        } else if (departureInfoText != null) {
            // It is hidden when the row is invisible or walk infos are disabled by config.
            departureInfoText.setVisibility(View.GONE);
        }

        // arrival info text is always set
        if (visible && !AppConfig2.getInstance3().isDisableConnectionWalkInfos() && arrivalInfoText != null) {

            // The range ends before the last leg, so the connection's last leg is shown here using
            // its arrival time.
            if (trainRange[1] != connection.getLegCount() - 1) {
                // The connection's final arrival, after the range's end, is shown as a plain time.
                int arrivalMinutes = connection.getArrival().getArrivalTime();
                arrivalInfoText.setText(TextFormatter.formatTimeOrPlaceholder(context, arrivalMinutes, false));

                arrivalInfoText.setVisibility(View.VISIBLE);
            } else {
                arrivalInfoText.setVisibility(View.GONE);
            }
        } else if (arrivalInfoText != null) {
            arrivalInfoText.setVisibility(View.GONE);
        }

    }
}
