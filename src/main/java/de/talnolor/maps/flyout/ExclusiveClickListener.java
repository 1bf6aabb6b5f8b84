/*
 * Toggles the live map controller's flyout-open flag from a button in the journey flyout. It then
 * shows a hint, marks the button selected to match, updates its content description and records an
 * enabled or disabled tracking event.
 */
package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tracking.TrackingManager;

class ExclusiveClickListener implements View.OnClickListener {

    final JourneyFlyout owner;

    ExclusiveClickListener(JourneyFlyout journeyFlyout) {
        owner = journeyFlyout;
    }

    @Override
    public void onClick(View view) {
        // The new state is the inverse of the controller's current flag, so the controller holds
        // the state and not the view.
        boolean exclusive = !owner.mapScreen.getLiveMapController().isFlyoutOpen();
        owner.mapScreen.getLiveMapController().setFlyoutOpen(exclusive);
        owner.mapScreen.showNotificationHint(exclusive ? R.string.haf_descr_map_selected_exclusive_on :
                R.string.haf_descr_map_selected_exclusive_off);

        view.setSelected(exclusive);
        // The description takes the opposite string to the hint shown above: the "off" text when
        // exclusive is on, and the reverse.
        view.setContentDescription(exclusive ? owner.context.getResources().getString(R.string
                .haf_descr_map_selected_exclusive_off) : owner.context.getResources().getString(R.string.haf_descr_map_selected_exclusive_on)
        );
        if (exclusive) {
            TrackingManager.trackEvent("mapflyout-focus-liveroute-enabled");
        } else {
            TrackingManager.trackEvent("mapflyout-focus-liveroute-disabled");
        }
    }
}
