/*
 * Receives the push and reminder choices from the save options dialog. If a reminder is already
 * stored for the connection and anything was chosen, a short expiration message is shown. Push
 * without an existing reminder is applied through PushApi.runIfUserHasAgreed with an
 * ApplyOptionsRunnable, and every other case applies at once. applyOptions always saves the
 * connection. It then adds a push subscription and a connection reminder as chosen, each only when
 * no reminder exists.
 */
package de.talnolor.ui.planner.details;

import android.widget.Toast;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.push.AlertType;
import de.talnolor.notification.storage.ReminderStorage;
import de.talnolor.ui.screens.NavigateOptionsCallback;
import de.talnolor.ui.notification.adapter.PushChannelStore;
import de.talnolor.utils.TrackingUtils;

/**
 * After the options for reminders have been selected, store the connection and set up reminders if necessary.
 */
class SaveOptionsCallback implements NavigateOptionsCallback {

    final SaveClickListener owner;

    SaveOptionsCallback(SaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionsSelected(boolean push, boolean calendar) {
        boolean hasReminder = ReminderStorage.getInstance(owner.page.getContext()).hasReminder(owner.page.connection);
        if ((push || calendar) && hasReminder) {
            Toast.makeText(owner.page.getContext(),
                    owner.page.getString(R.string.haf_navigation_reminder_expiration_message),
                    Toast.LENGTH_SHORT).show();
        }
        if (push && !hasReminder) {
            // The push path may run later or not at all, depending on PushApi.runIfUserHasAgreed.
            PushApi.runIfUserHasAgreed(owner.page.getContext(), new ApplyOptionsRunnable(this, push, calendar));
        } else {
            applyOptions(push, calendar);
        }
    }

    final void applyOptions(boolean push, boolean calendar) {
        // Read again instead of reusing the earlier value, since this may run after the deferred
        // agreement step.
        boolean hasNotification = ReminderStorage.getInstance(owner.page.getContext()).hasReminder(owner.page.connection);
        // Saving happens even when neither option was chosen.
        owner.saveConnection();

        if (push && !hasNotification) {
            TrackingUtils.trackAlarm(1, 2);
            owner.page.addPushSubscription();
        }

        if (calendar && !hasNotification) {
            TrackingUtils.trackAlarm(1, AlertType.CONNECTION_REMINDER);
            // The last argument tells the reminder storage whether pushes are paused in the
            // PushChannelStore.
            ReminderStorage.getInstance(owner.page.getContext())
                    .addReminder(ReminderSettings.createConnectionReminder(owner.page.getContext(), owner.page.connection, owner.page.connectionRequest), true, false,
                    new PushChannelStore(owner.page.getContext()).isPushPaused());
        }
    }
}
