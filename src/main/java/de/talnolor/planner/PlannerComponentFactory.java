/*
 * Builds the formatters that the planner screens use, each bound to the context given at
 * construction. Every create method returns a new instance and caches nothing. PlannerViewModels
 * uses createRequest for its request view model.
 */
package de.talnolor.planner;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.formatter.JourneyFormatter;
import de.talnolor.formatter.RequestFormatter;
import de.talnolor.formatter.SpannableFormatter;
import de.talnolor.formatter.StopFormatter;
import de.talnolor.formatter.TextFormatter;
import de.talnolor.formatter.TripFormatter;
import de.talnolor.planner.navigate.RideInstructionsProvider;
import de.talnolor.planner.navigate.StationInstructionsProvider;
import de.talnolor.planner.navigate.WalkInstructionsProvider;
import de.talnolor.planner.navigate.WalkToStationInstructionsProvider;
import de.talnolor.planner.overview.ConnectionTextFormatter;
import de.talnolor.planner.request.DepartureArrivalFormatter;

public class PlannerComponentFactory {

    private final Context context;

    public PlannerComponentFactory(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Declared as SpannableFormatter, so callers only see that interface, not
     * ConnectionTextFormatter.
     */
    public SpannableFormatter createOverview() {
        return new ConnectionTextFormatter(context);
    }

    public RequestFormatter createRequest() {
        return new DepartureArrivalFormatter(context);
    }

    /**
     * The four navigate methods return StopFormatter, TextFormatter, TripFormatter and
     * JourneyFormatter respectively, each backed by a different provider class.
     */
    public StopFormatter createNavigate() {
        return new WalkToStationInstructionsProvider(context);
    }

    public TextFormatter createNavigateSummary() {
        return new WalkInstructionsProvider(context);
    }

    public TripFormatter createNavigateTimeline() {
        return new StationInstructionsProvider(context);
    }

    public JourneyFormatter createNavigateAlternatives() {
        return new RideInstructionsProvider(context);
    }

}
