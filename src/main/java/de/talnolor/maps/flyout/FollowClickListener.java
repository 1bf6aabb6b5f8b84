/*
 * Toggles follow mode for the journey flyout's train through the owner's shared FollowController.
 * On each click it updates the map hint, the button's selected state and content description, and
 * tracking.
 */
package de.talnolor.maps.flyout;

import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.tracking.TrackingManager;

class FollowClickListener implements View.OnClickListener {

    final JourneyFlyout owner;

    FollowClickListener(JourneyFlyout journeyFlyout) {
        owner = journeyFlyout;
    }

    @Override
    public void onClick(View view) {
        // When already following, the 2D mode calls showTrainWithZoom on the route at the
        // product's minimum zoom, and any other mode calls setTrain. Either way the button is
        // shown as off with the "pursuit off" hint.
        if (owner.followController.isFollowing()) {
            if (owner.followController.isFollowTrain2D()) {
                owner.followController.showTrainWithZoom(owner.mapItem.getRoute(), owner.minZoom);
                TrackingManager.trackEvent("mapflyout-followmode-enabled");
            } else {
                owner.followController.setTrain(owner.mapItem.getRoute());
                TrackingManager.trackEvent("mapflyout-followmode-disabled");
            }
            owner.mapScreen.showNotificationHint(R.string.haf_descr_map_pursuit_off);
            view.setSelected(false);
            // The description takes the opposite string to the hint, as in the other flyout
            // buttons.
            view.setContentDescription(owner.context.getResources().getString(R.string
                    .haf_descr_map_pursuit_on));
        } else {
            // When not following, the route goes to showTrain and the button is marked selected.
            owner.followController.showTrain(owner.mapItem.getRoute());
            owner.mapScreen.showNotificationHint(R.string.haf_descr_map_pursuit_on);
            view.setSelected(true);
            view.setContentDescription(owner.context.getResources().getString(R.string
                    .haf_descr_map_pursuit_off));
            TrackingManager.trackEvent("mapflyout-followmode-enabled");
        }
    }
}
