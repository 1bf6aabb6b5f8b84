package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

/**
 * Opens the location search for the origin field and pushes it as a new screen.
 */
class OriginClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    OriginClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("tripplanner-origin-pressed", new TrackingParam[0]);
        // Request id 100 is the value StartFieldUpdater compares the selected field against.
        // Current position is offered by default and the current trip is not, both per config
        // (the builder's setCloseEnabled and setHistoryEnabled set these two entries). The
        // search starts with the existing start name, or empty when there is no start.
        LocationSearchFragment screen = new LocationSearchBuilder(planner.getContext(), planner, planner.tripRequestHandler)
                .setRequestCode(100)
                .setCloseEnabled(AppConfig.getInstance().getBoolean("REQUEST_START_CURRENT_POS", true))
                .setHistoryEnabled(AppConfig.getInstance().getBoolean("REQUEST_START_CURRENT_TRIP", false))
                .setInitialText(planner.connection.getStartLocation() != null ? planner.connection.getStartLocation().getName() : null)
                .setHint(planner.getContext().getString(R.string.haf_hint_start)).build();
        screen.setTitle(planner.getContext().getString(R.string.haf_hint_start));
        planner.talnolorContext.getFragmentStackManager().pushFragmentAt(screen, planner, 7);
    }
}
