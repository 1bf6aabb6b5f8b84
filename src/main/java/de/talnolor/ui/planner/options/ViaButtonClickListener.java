/*
 * Opens a location search for one via slot of the planner's request, after tracking the press.
 */
package de.talnolor.ui.planner.options;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.screens.LocationSearchBuilder;
import de.talnolor.ui.screens.LocationSearchFragment;

/**
 * ClickListener showing the via selection.
 */
class ViaButtonClickListener implements View.OnClickListener {
    int index;
    final ConnectionOptions planner;

    public ViaButtonClickListener(ConnectionOptions planner, int index) {
        this.planner = planner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Slots are reported one-based, so index 0 is tracked as via1.
        TrackingManager.trackEvent("tripplanner-via-pressed", new TrackingParam("type", "via" + (index + 1)));

        // The request code is index plus 300, so each slot gets its own code: slot 0 uses 300 and
        // slot 2 uses 302. Compact mode is on when CONNECTION_OPTIONS_VIAS_TYPE is STATION, which
        // is also the default.
        LocationSearchBuilder builder = new LocationSearchBuilder(planner.app.getContext(), planner.uiContext, planner.helper)
                .setRequestCode(index + 300)
                .setCloseEnabled(false).setCompactMode("STATION".equals(AppConfig2.getInstance3().getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION")))
                .setHint(planner.context.getString(R.string.haf_hint_via_input));
        // An empty slot opens with no text; a filled one starts from its location name.
        if (planner.request.getViaLocation(index) != null) {
            builder.setInitialText(planner.request.getViaLocation(index).getName());
        }
        LocationSearchFragment fragment = builder.build();
        // The title repeats the input hint.
        fragment.setTitle(planner.context.getString(R.string.haf_hint_via_input));
        planner.app.getFragmentStackManager().pushFragmentAt(fragment, planner.uiContext, 7);
    }
}
