/*
 * Hosts a BasicMapScreen fragment inside the home screen's map module and marks the device
 * position on it. setFragmentManager starts a MapScreenLoader thread while no map screen exists
 * yet, and otherwise calls showMap to replace the placeholder with the existing map screen and
 * start refreshing. Found locations are pushed to the map when it is ready and are always kept in
 * location.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.GeoPoint;
import de.talnolor.location2.LocationFix;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.view2.MapOptions;

/**
 * UI element for the map on the homescreen
 */
public class HomeModuleMapView extends HomeModuleView implements FragmentManagerListener, LocationCallback {

    BasicMapScreen mapScreen;

    private FragmentManager fragmentManager;
    AppHost app;

    GeoPoint location = null;

    public HomeModuleMapView(Context context) {
        super(context);
        init();
    }

    public HomeModuleMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflateContent(R.layout.haf_view_home_module_map);
    }

    public void setApp(AppHost app) {
        this.app = app;
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

        // Only the first call, before mapScreen exists, starts a loader thread; later calls just
        // show the existing map screen with the new fragment manager.
        if (mapScreen == null) {
            // create the map screen on a background thread
            new Thread(new MapScreenLoader(this)).start();
        } else {
            showMap();
        }
    }

    final void showMap() {
        // Every precondition must hold: a map screen, a live fragment manager and inflated
        // content. Committing a transaction on a destroyed manager would fail.
        if (mapScreen != null && fragmentManager != null && !fragmentManager.isDestroyed() && contentView != null) {
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // was saved, and executePendingTransactions runs it at once so the fragment is in
            // place before startRefresh.
            fragmentManager.beginTransaction().disallowAddToBackStack().replace(R.id.home_module_map_fragment, mapScreen).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            startRefresh();
        }
    }

    @Override
    public void onLocationFound(LocationFix locationFix, LocationResult2 result, boolean force) {
        // Fixes with any other result are ignored and leave location unchanged.
        if (result == LocationResult2.FOUND) {
            if (mapScreen != null && contentView != null) {
                // When the map is not ready the point is not sent, but the fix is still stored
                // below.
                mapScreen.executeCommand(new MapOptions().setPoints(new GeoPoint[]{locationFix.getLatLon()}));
            }

            location = new GeoPoint(locationFix.getLonE6(), locationFix.getLatE6());
        }
    }
}
