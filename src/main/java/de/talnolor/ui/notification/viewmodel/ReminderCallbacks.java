/*
 * Callbacks for the reminder group, whose items are ReminderSettings. A click loads the reminder's
 * connection behind a cancellable progress dialog, delete opens the reminder settings, and remove
 * asks for confirmation. Open and open-journey do nothing.
 */
package de.talnolor.ui.notification.viewmodel;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.notification.push.ReminderSettings;
import de.talnolor.notification.d.NotificationLoader;
import de.talnolor.tracking.TrackingManager;

class ReminderCallbacks implements GroupCallbacks {
    final SubscriptionList list;

    ReminderCallbacks(SubscriptionList viewModel) {
        this.list = viewModel;
    }


    @Override
    public void onAdd() {
        TrackingManager.trackEvent("pushcenter-hoponoffalarm-add-pressed");
        // Goes straight to the add screen, since this class does not extend BaseGroupCallbacks.
        list.view.openAddSubscription();
    }

    @Override
    public void onGroupChanged(SubscriptionGroup group) {
        list.refreshGroupsExcept(group);
    }

    @Override
    public void onOpen(Object data) {
    }

    @Override
    public void onOpenJourney(Object journey) {
    }

    @Override
    public void onShowConnection(Object data) {
        openReminder((ReminderSettings) data);
    }

    @Override
    public void onDelete(Object data) {
        editReminder((ReminderSettings) data);
    }

    @Override
    public void onRemove(Object data) {
        confirmReminderDelete((ReminderSettings) data);
    }

    public void openReminder(ReminderSettings connection) {
        // The dialog is shown before the loader starts, so the callback's hideProgress always
        // finds the dialog in place.
        NotificationLoader loader = new NotificationLoader(list.context, connection);
        list.view.showProgress(list.context.getResources().getString(R.string.haf_push_load_connection), new LoadCancelListener(list, loader));
        // A null channel tells ConnectionLoadCallback not to save or broadcast anything after
        // loading.
        loader.start(new ConnectionLoadCallback(list, null));
    }

    public void editReminder(ReminderSettings reminder) {
        list.view.openReminderSettings(reminder);
    }

    public void confirmReminderDelete(ReminderSettings reminder) {
        list.view.showReminderDeleteDialog(list.context.getString(R.string.haf_text_push_delete_reminder), reminder);
    }
}
