/*
 * On click, hides the reachability legend, records the disable event, and sets the screen's flyout
 * state back to opened. This brings back the flyout that was closed when the reachability overlay
 * was added.
 */
package de.talnolor.maps.reachability;

import android.view.View;

import de.talnolor.maps.livemap.FlyoutState;
import de.talnolor.tracking.TrackingManager;

/**
 * Click listener that hides the reachability legend and reopens the flyout.
 */
class ReachabilityDisableClickListener implements View.OnClickListener {

    final ReachabilityLayer controller;

    ReachabilityDisableClickListener(ReachabilityLayer controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.hideLegend();
        TrackingManager.trackEvent("mapflyout-reachability-disabled");
        controller.screen.setFlyoutState(FlyoutState.OPENED);
    }
}
