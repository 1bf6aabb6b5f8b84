/*
 * Click handler for the home map preview. It records the press and picks the mobilitymap stack if
 * the configured stack names contain it, otherwise livemap. It then reuses that stack's map screen
 * or creates one, positions it, and replaces the stack's content with it.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view2.MapOptions;

import java.util.Arrays;

/**
 * Opens the mobility map or live map stack, showing the current location if known.
 */
class MapOpenClickListener implements View.OnClickListener {

    final HomeModuleMapView mapView;

    MapOpenClickListener(HomeModuleMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void onClick(View v) {
        mapView.trackPressed();
        BasicMapScreen mapScreen = null;
        String stack = null;
        String[] nav_stack = mapView.app.getContext().getResources().getStringArray(R.array.haf_nav_stacknames);
        // mobilitymap wins when both names are configured. When neither is configured, mapScreen
        // stays null and the click has no effect beyond tracking.
        if (Arrays.asList(nav_stack).contains("mobilitymap")) {
            stack = "mobilitymap";

            TalnolorFragment stackScreen = mapView.app.getFragmentStackManager().getFragmentForStack(stack);
            // The stack's current fragment is reused only if it is a BasicMapScreen; a null result
            // or any other fragment type leads to a new screen.
            if (stackScreen instanceof BasicMapScreen) {
                mapScreen = (BasicMapScreen) stackScreen;
            } else {
                mapScreen = new BasicMapScreen("mobilitymap", mapView.app, null);
            }

        } else if (Arrays.asList(nav_stack).contains("livemap")) {
            stack = "livemap";

            TalnolorFragment stackScreen = mapView.app.getFragmentStackManager().getFragmentForStack(stack);
            if (stackScreen instanceof BasicMapScreen) {
                mapScreen = (BasicMapScreen) stackScreen;
            } else {
                mapScreen = new BasicMapScreen("livemap", mapView.app, null);
            }
        }

        if (mapScreen != null) {
            // A known location is shown as a single point at zoom 15, as on the home map; without
            // one the map falls back to zoomToDefault.
            if (mapView.location != null) {
                MapOptions mapOptions = new MapOptions()
                        .setPoints(new GeoPoint[]{mapView.location})
                        .setZoom(15.0F);
                mapScreen.executeCommand(mapOptions);

            } else {
                mapScreen.zoomToDefault();

            }

            mapView.app.getFragmentStackManager().replaceFragment(mapScreen, null, stack, 12);
        }
    }

}
