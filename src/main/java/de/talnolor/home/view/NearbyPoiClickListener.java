/*
 * Handles a click on a nearby-POI item. When the host app exists and the clicked view is a
 * LocationView, it tracks the press. If the configured navigation stacks include "mobilitymap", it
 * then opens that stack's map screen focused on the location stored in the view's tag. An existing
 * BasicMapScreen on that stack is reused; otherwise a new one is created.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.ui.view.LocationView;

import java.util.Arrays;

class NearbyPoiClickListener implements View.OnClickListener {
    final HomeModuleNearbyPoiView nearbyPoiView;

    NearbyPoiClickListener(HomeModuleNearbyPoiView view) {
        nearbyPoiView = view;
    }

    @Override
    public void onClick(View view) {
        if (nearbyPoiView.app != null) {
            if (view instanceof LocationView) {
                Location2 location = (Location2) view.getTag();

                nearbyPoiView.trackPressed();

                // If no "mobilitymap" stack is configured, the click is tracked but nothing opens.
                if (Arrays.asList(nearbyPoiView.app.getContext().getResources().getStringArray(R.array.haf_nav_stacknames)).contains("mobilitymap")) {
                    BasicMapScreen mapScreen;
                    TalnolorFragment fragment = nearbyPoiView.app.getFragmentStackManager().getFragmentForStack("mobilitymap");
                    if (fragment instanceof BasicMapScreen) {
                        mapScreen = (BasicMapScreen) fragment;
                    } else {
                        mapScreen = new BasicMapScreen("mobilitymap", nearbyPoiView.app, null);
                    }
                    // A tag without a location still creates the map screen when none exists, but
                    // no navigation happens.
                    if (location != null) {
                        nearbyPoiView.app.getFragmentStackManager().replaceFragment(mapScreen, null, "mobilitymap", 12);
                        mapScreen.focusLocation(location, true);
                    }
                }
            }
        }
    }
}
