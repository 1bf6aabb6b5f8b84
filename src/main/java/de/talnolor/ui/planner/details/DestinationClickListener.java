package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

/**
 * Opens the location search for the destination field.
 */
class DestinationClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    DestinationClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("tripplanner-destination-pressed", new TrackingParam[0]);
        // Request id 200 is the value TargetFieldUpdater compares the selected field against. No
        // current-position or current-trip options are set here, so the search list keeps its
        // defaults.
        LocationSearchFragment screen = new LocationSearchBuilder(planner.getContext(), planner, planner.tripRequestHandler)
                .setRequestCode(200)
                .setInitialText(planner.connection.getTarget() != null ? planner.connection.getTarget().getName() : null)
                .setHint(planner.getContext().getString(R.string.haf_hint_target)).build();

        screen.setTitle(planner.getContext().getString(R.string.haf_hint_target));
        planner.talnolorContext.getFragmentStackManager().pushFragmentAt(screen, planner, 7);
    }
}
