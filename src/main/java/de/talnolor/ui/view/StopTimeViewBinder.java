package de.talnolor.ui.view;

import de.talnolor.data.Leg;

/**
 * Holds the data that is bound onto a {@link StopTimeView}.
 */
public class StopTimeViewBinder {
    /**
     * All fields are final, so one binder can be applied to many views.
     */
    private final Leg stop;
    private final boolean showArrival, showDeparture;
    private final int extra;
    private final String label;

    public StopTimeViewBinder(Leg stop, boolean showArrival, boolean showDeparture, int extra, String label) {
        this.stop = stop;
        this.showArrival = showArrival;
        this.showDeparture = showDeparture;
        this.extra = extra;
        this.label = label;
    }

    /**
     * Binds the stored data onto the given view.
     * @param v the view to bind this class onto
     */
    public void applyTo(StopTimeView v) {
        // Assigned as written: showArrival goes to departure and showDeparture goes to
        // countdownMode.
        v.stop = stop;
        v.departure = showArrival;
        v.countdownMode = showDeparture;

        v.textFormatter.setTimeBase(extra);
        v.textFormatter.setTimeType(label);
    }
}
