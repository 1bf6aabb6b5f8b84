/*
 * Closes the journey flyout on click by asking the owner's map screen to show no flyout, then
 * records a tracking event.
 */
package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.tracking.TrackingManager;

class CloseClickListener implements View.OnClickListener {

    final JourneyFlyout owner;

    CloseClickListener(JourneyFlyout journeyFlyout) {
        owner = journeyFlyout;
    }

    @Override
    public void onClick(View onClick) {
        owner.mapScreen.showFlyout(null);
        TrackingManager.trackEvent("mapflyout-closed");
    }
}
