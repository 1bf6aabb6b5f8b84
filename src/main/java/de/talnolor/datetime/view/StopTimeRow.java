/*
 * Abstract base for a connection time row. It looks up two StopTimeViews and two info TextViews in
 * a container by id, and subclasses fill them from the connection in update.
 */
package de.talnolor.datetime.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.datetime.DateTimeDisplay;
import de.talnolor.ui.view.StopTimeView;

public abstract class StopTimeRow implements DateTimeDisplay {
    protected ViewGroup container;
    protected StopTimeView departureStopTime;
    protected StopTimeView arrivalStopTime;
    protected TextView departureInfoText;
    protected TextView arrivalInfoText;
    protected Connection2 connection;
    protected ConnectionRequest connectionData;
    protected Context context;
    /**
     * Gates the info lines in subclasses; it starts true.
     */
    protected boolean visible = true;

    public StopTimeRow(Context context, ViewGroup container, Connection2 connection, ConnectionRequest connRequest) {
        this.container = container;
        this.connection = connection;
        this.context = context;
        this.connectionData = connRequest;

        // The subclasses null-check only the info texts, so the layout must contain both stop time
        // views.
        this.departureStopTime = (StopTimeView) this.container.findViewById(R.id.stoptime_departure);
        this.arrivalStopTime = (StopTimeView) this.container.findViewById(R.id.stoptime_arrival);
        this.departureInfoText = (TextView) this.container.findViewById(R.id.text_connection_walk_infos_start);
        this.arrivalInfoText = (TextView) this.container.findViewById(R.id.text_connection_walk_infos_end);
    }

    /**
     * This stores the connection without redrawing; call update afterwards to show it.
     */
    public void setConnection(Connection2 connection) {
        this.connection = connection;
    }

    /**
     * Changing visibility redraws at once, so the info lines appear or disappear immediately.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;

        update();
    }

    /**
     * Intentionally empty: the row has no date input to enable or disable.
     */
    @Override
    public void setDateTimeEnabled(boolean enabled) {

    }
}
