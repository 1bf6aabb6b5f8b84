/*
 * Closes the list flyout when the header's close icon is clicked, by asking the owner's map screen
 * to show no flyout, and records a close tracking event.
 */
package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.tracking.TrackingManager;

/**
 * Click listener on the "x" image view.
 */
class ListFlyoutCloseListener implements View.OnClickListener {

    final ListFlyout owner;

    ListFlyoutCloseListener(ListFlyout owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mapScreen.showFlyout(null);
        TrackingManager.trackEvent("mapflyout-closed");
    }
}
