/*
 * Builds the time texts for one connection row. The constructor picks once which Leg supplies the
 * departure and arrival times. Each getter passes that Leg to the SpannableFormatter along with a
 * cancelled flag taken from the connection's problem state. Realtime texts count as visible only
 * when the planned and realtime values are both non-negative; departure texts are also visible
 * whenever the connection is cancelled. Taps go to an optional ConnectionClickListener.
 */
package de.talnolor.ui.viewmodel;

import android.support.annotation.NonNull;
import android.text.Spannable;

import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.formatter.SpannableFormatter;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class ConnectionViewModel {

    private final Connection2 connection;
    private final SpannableFormatter formatter;

    /**
     * Both Leg fields are fixed in the constructor and never reassigned.
     */
    private final Leg departureTimes;
    private final Leg arrivalTimes;

    /**
     * @param formatter
     * 		Required formatter for the displayed texts
     * @param connection
     * 		Required connection
     */
    public ConnectionViewModel(@NonNull SpannableFormatter formatter, @NonNull Connection2 connection) {
        this.connection = connection;
        this.formatter = formatter;
        // connection must be assigned first because both finder methods read it.
        departureTimes = findDepartureTimes();
        arrivalTimes = findArrivalTimes();
    }

	/**
	 * Stays null until setOnItemClickListener is called.
	 */
	private ConnectionClickListener itemClickListener;

	public void setOnItemClickListener(ConnectionClickListener listener) {
		itemClickListener = listener;
	}

    public Connection2 getConnection() {
        return connection;
    }

    public Spannable getDepartureTime() {
        return formatter.formatItemWithFlag(departureTimes, true, isCancelled());
    }

    /**
     * Uses the departure of the first section that is a ConnectionSet. For example, if section 0
     * is not a ConnectionSet and section 1 is, section 1's departure is used. If no section
     * qualifies, the connection's own departure is used.
     */
    private Leg findDepartureTimes() {
        for (int legIndex = 0; legIndex < connection.getLegCount(); legIndex++) {
            JourneySection section = connection.getSection(legIndex);
            if (section instanceof ConnectionSet) {
                return section.getDeparture();
            }
        }
        return connection.getDeparture();
    }

    public Spannable getArrivalTime() {
        return formatter.formatItemWithFlag(arrivalTimes, false, isCancelled());
    }

    private Leg findArrivalTimes() {
        return connection.getArrival();
    }

    public Spannable getDepartureRtText() {
        return formatter.formatItemWithFlags(departureTimes, true, isCancelled(), true);
    }

    public Spannable getArrivalRtText() {
        return formatter.formatItemWithFlags(arrivalTimes, false, false, false);
    }

    private boolean isCancelled() {
        return connection.getProblemState() == ProblemState.CANCEL;
    }

    public boolean isDepartureRtVisible() {
        return isCancelled() || hasValidTimes(departureTimes, true);
    }

    public boolean isArrivalRtVisible() {
        return hasValidTimes(arrivalTimes, false);
    }

    /**
     * Any negative value makes the result false. For example, planned 600 with realtime -1 gives
     * false.
     */
    private boolean hasValidTimes(Leg leg, boolean departure) {
        int planned = departure ? leg.getDepartureTime() : leg.getArrivalTime();
        int realtime = departure ? leg.getRealtimeDeparture() : leg.getRealtimeArrival();
        return planned >= 0 && realtime >= 0;
    }

    public Spannable getFromDepartureStopText() {
        return formatter.formatSecondary(departureTimes, isCancelled());
    }

	public void onItemClick() {
    	// With no listener set, the tap is ignored.
    	if (itemClickListener != null) {
    		itemClickListener.onConnectionClick(connection);
		}
	}
}
