package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.data.Connection2;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.ui.view.ConnectionView;

/**
 * Click listener for the push message reminder.
 */
class ReminderClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen planner;

    ReminderClickListener(ConnectionOverviewScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View view) {
        // The click goes through PushApi.runIfUserHasAgreed. The view must be a ConnectionView,
        // because ReminderRunnable casts it.
        PushApi.runIfUserHasAgreed(planner.getContext(), new ReminderRunnable(this, view));
    }

    final void onConnectionClicked(ConnectionView view) {
        Connection2 connection = view.getConnection();
        // check if subscription already exists
        if (PushSubscriptions.findIdByChecksum(planner.getContext(),
                connection) == null) {
            // No subscription matches this connection's checksum, so a new one is started;
            // otherwise the existing one is deleted.
            planner.confirmPushSubscription(view);
        } else {
            planner.unsubscribeConnection(view);
        }
    }
}
