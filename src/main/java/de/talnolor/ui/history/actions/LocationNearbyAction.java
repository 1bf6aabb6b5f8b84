/*
 * Opens the station table overview on its info tab for a tapped history location. The overview is
 * pushed onto the fragment stack above the current screen.
 */
package de.talnolor.ui.history.actions;

import android.support.annotation.NonNull;
import android.view.View;

import de.talnolor.app.AppHost;
import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.location.StationTableOverviewFragment;
import de.talnolor.location.StationTableScreenFactory;
import de.talnolor.location.StationTableTabConfig;
import de.talnolor.location.TabType;

public class LocationNearbyAction extends LocationHistoryAction {

    public LocationNearbyAction(AppHost app) {
        super(app);
    }

    @Override
    protected void onLocationSelected(@NonNull View view, Location2 location) {
        // This asks for the fragment with false, while ConnectionHistoryPlanAction passes true;
        // the screen built here is pushed relative to whichever fragment this returns.
        TalnolorFragment source = app.getFragmentStackManager().getFragment(false);
        StationTableOverviewFragment stFrag = StationTableScreenFactory.createScreen(
                app.getContext(),
                source,
                new StationTableTabConfig(TabType.INFO),
                location,
                null
        );

        // The factory may return null, and in that case nothing is pushed.
        if (stFrag != null) {
            app.getFragmentStackManager().pushFragmentAt(stFrag, source, 7);
        }
    }

}
