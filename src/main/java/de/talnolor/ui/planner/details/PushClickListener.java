package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.app.AppConfig2;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.tracking.TrackingManager;

/**
 * Handles the push button. It either starts direct setup or chooses between push options and push
 * settings.
 */
class PushClickListener implements View.OnClickListener {

    final ConnectionPage page;

    PushClickListener(ConnectionPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        TrackingManager.trackEvent("push-pressed");
        // if configured: just start the push setup
        if (AppConfig2.getInstance3().isDetailsNewPushActivation()) {
            page.showRegisterPush();
        } else {
            // The subscription is looked up by the connection's checksum. A found id means push is
            // already set up.
            boolean notified = PushSubscriptions
                    .findIdByChecksum(page.getContext(), page.connection) != null;
            if (!notified) {
                // if there is no subscription yet, show push options
                page.showPushMenu();
            } else {
                // otherwise show the push settings
                page.showPushSettings();
            }
        }
    }
}
