/*
 * Opens the station overview for a stop clicked in the journey details, on its info tab, pushed
 * above the fragment. Clicks are ignored when configuration marks stops as not clickable.
 */
package de.talnolor.ui.screens;

import android.view.View;

import de.talnolor.app.AppConfig;
import de.talnolor.data.Leg;
import de.talnolor.data.Location2;
import de.talnolor.location.StationTableOverviewFragment;
import de.talnolor.location.StationTableScreenFactory;
import de.talnolor.location.StationTableTabConfig;
import de.talnolor.location.TabType;

class StopClickListener implements OnJourneyItemClickListener {
    final JourneyDetailsFragment fragment;

    StopClickListener(JourneyDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onJourneyItemClicked(Leg leg, View view) {
        // The switch is read on every click, so a config change takes effect without rebuilding
        // the listener.
        if (AppConfig.getInstance().getBoolean("JOURNEY_DETAIL_STOPS_NOT_CLICKABLE", false)) {
            return;
        }
        // A null leg is ignored.
        if (leg != null) {
            Location2 location = leg.getLocation();

            // With main mast support on, the parent location replaces the stop's own location
            // whenever one exists.
            if (AppConfig.getInstance().getBoolean("MAIN_MAST_SUPPORT", false) && location.getParent() != null) {
                location = location.getParent();
            }
            StationTableTabConfig config = new StationTableTabConfig(
                    TabType.INFO);
            StationTableOverviewFragment stationOverviewScreen = StationTableScreenFactory.createScreen(fragment.getContext(), fragment, config,
                    location, fragment.getRequestContext(leg));
            // The factory may return null; in that case nothing opens.
            if (stationOverviewScreen != null) {
                fragment.talnolorContext.getFragmentStackManager().pushFragmentAt(stationOverviewScreen, this.fragment, 7);
            }
        }
    }
}
