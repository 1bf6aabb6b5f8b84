/*
 * Runs after the user confirms the stop dialog opened from the banner. It tracks the event, then
 * stops navigation through the banner reached via the click listener.
 */
package de.talnolor.navigation.view;

import de.talnolor.navigation.NavigationStopCallback;
import de.talnolor.tracking.TrackingManager;

class StopNavigationCallback implements NavigationStopCallback {

    final BannerStopClickListener stopClickListener;

    StopNavigationCallback(BannerStopClickListener stopClickListener) {
        this.stopClickListener = stopClickListener;
    }

    @Override
    public void onStopConfirmed() {
        TrackingManager.trackEvent("navigation-stopped");
        // The service is null until a service is bound to the banner; then only the tracking event
        // is sent.
        if (stopClickListener.banner.navigationService != null) {
            stopClickListener.banner.navigationService.stopNavigation(true);
        }
    }
}
