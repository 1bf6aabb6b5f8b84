/*
 * Row model for a departure or arrival stop of a section. Its texts come from the departure or
 * arrival leg and are highlighted when the row was marked cancelled or the section itself is
 * cancelled. It has no line colour or style of its own; these come from the linked neighbouring
 * rows. The marker takes the colour of the line on the side where the ride continues.
 */
package de.talnolor.planner.details;

import android.support.annotation.NonNull;
import android.text.Spannable;

import de.talnolor.data.ConnectionSet;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.JourneySection;
import de.talnolor.data.Leg;
import de.talnolor.formatter.SpannableFormatter;
import de.talnolor.ui.view.perl.LineStyle;
import de.talnolor.ui.view.perl.MarkerStyle;

public class StopViewModel extends PerlHoldingViewModel {

    @NonNull
    protected final SpannableFormatter formatter;
    @NonNull
    private final JourneySection stop;
    private final boolean departure;
    /**
     * Set from the constructor's cancelled argument. The list builder passes true only for the
     * first departure or last arrival of a cancelled connection.
     */
    final boolean highlighted;

    public StopViewModel(@NonNull JourneySection section, boolean departure, boolean cancelled, @NonNull SpannableFormatter formatter) {
        this.stop = section;
        this.departure = departure;
        this.highlighted = cancelled;
        this.formatter = formatter;
    }

    @Override
    public int getViewType() {
        // 1 for departure and 2 for arrival; both use the same stop layout.
        return departure ? 1 : 2;
    }

    public boolean isDeparture() {
        return departure;
    }

    boolean isCancelled() {
        return stop instanceof ConnectionSet && ((ConnectionSet) stop).getProblemState() == TalnolorDataTypes.ProblemState.CANCEL;
    }

    public Spannable getTime() {
        return formatter.formatItemWithFlag(getStopEvent(), departure, highlighted || isCancelled());
    }

    private Leg getStopEvent() {
        return departure ? stop.getDeparture() : stop.getArrival();
    }

    public Spannable getRtText() {
        // Unlike the other texts, the real-time text ignores highlighted and uses only the
        // section's own cancel state.
        return formatter.formatItemWithFlags(getStopEvent(), departure, isCancelled(), true);
    }

    public Spannable getName() {
        return formatter.formatItem(getStopEvent(), highlighted || isCancelled());
    }

    @Override
    public int getMarkerColor() {
        // A departure sits above its ride, so it takes the colour of the line below it; an arrival
        // takes the line above.
        return departure ? getLowerPerlColor() : getUpperPerlColor();
    }

    @Override
    public int getUpperPerlColor() {
        // Colour and style pass through the neighbours, so a stop must sit next to rows that
        // answer for themselves. PerlHoldingListBuilder always places a summary or transfer row
        // between two stops. With no previous row the colour is 0.
        return previous != null ? previous.getLowerPerlColor() : 0;
    }

    @Override
    public int getLowerPerlColor() {
        return next != null ? next.getUpperPerlColor() : 0;
    }

    @Override
    public MarkerStyle getMarkerStyle() {
        return MarkerStyle.BIG;
    }

    @Override
    public LineStyle getUpperPerlStyle() {
        // NONE at either end of the list leaves no line stub above the first row or below the
        // last.
        return previous != null ? previous.getLowerPerlStyle() : LineStyle.NONE;
    }

    @Override
    public LineStyle getLowerPerlStyle() {
        return next != null ? next.getUpperPerlStyle() : LineStyle.NONE;
    }
}
