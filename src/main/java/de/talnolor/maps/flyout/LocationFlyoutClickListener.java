/*
 * Routes each footer click, by view id, to the owning location flyout. The actions are close,
 * station board (saving the location to the cache), reachability, use as destination, use as
 * start, station filter toggle and share. Each branch except filter and share also records a
 * tracking event, and clicks from other ids do nothing.
 */
package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tracking.TrackingManager;

/**
 * Footer button handler of the location flyout. Refer to the corresponding layout xml for details.
 */
class LocationFlyoutClickListener implements View.OnClickListener {

    final LocationFlyout owner;

    LocationFlyoutClickListener(LocationFlyout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_map_flyout_mobilitymap_close) {
            owner.mapScreen.showFlyout(null);
            TrackingManager.trackEvent("mapflyout-closed");
        } else if (v.getId() == R.id.button_map_flyout_mobilitymap_stboard) {
            owner.openStationBoard(true);
            TrackingManager.trackEvent("mapflyout-stationboard-pressed");
        } else if (v.getId() == R.id.button_map_flyout_mobilitymap_reachability) {
            owner.showReachability();
            TrackingManager.trackEvent("mapflyout-reachability-enabled");
        } else if (v.getId() == R.id.button_map_flyout_mobilitymap_as_destination) {
            // Null as start with the location as destination selects the destination path in
            // applyRouteLocation.
            owner.applyRouteLocation(null, owner.location);
            TrackingManager.trackEvent("mapflyout-destination-pressed");
        } else if (v.getId() == R.id.button_map_flyout_mobilitymap_as_start) {
            owner.applyRouteLocation(owner.location, null);
            TrackingManager.trackEvent("mapflyout-start-pressed");
        } else if (v.getId() == R.id.button_map_flyout_mobilitymap_livemap_filter) {
            // The new filter state is the opposite of whether the route is shown right now.
            owner.setStationFilter(!owner.mapScreen.isRouteShown());
        } else if (v.getId() == R.id.button_map_flyout_mobilitymap_share) {
            owner.shareLocation();
        }
    }
}
