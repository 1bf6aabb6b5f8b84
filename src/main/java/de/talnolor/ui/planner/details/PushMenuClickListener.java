/*
 * Handles a choice in the push menu dialog. The vector holds string resource ids in the same order
 * as the dialog's items, so the clicked index maps back to an id, and that id picks one of the
 * page's push actions. An id with no matching branch does nothing.
 */
package de.talnolor.ui.planner.details;

import android.content.DialogInterface;

import de.talnolor.android.sbahnberlin.R;

import java.util.Vector;

class PushMenuClickListener implements DialogInterface.OnClickListener {
    final ConnectionPage owner;

    final Vector menuItems;

    PushMenuClickListener(ConnectionPage owner, Vector menuItems) {
        this.owner = owner;
        this.menuItems = menuItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each element must be an Integer for the cast and unboxing; an index outside the vector
        // throws ArrayIndexOutOfBoundsException.
        int msgId = (Integer) menuItems.elementAt(which);

        if (msgId == R.string.haf_pushdialog_delete_connection_alert) {
            owner.deletePushSubscription();
        } else if (msgId == R.string.haf_pushdialog_set_connection_alert) {
            owner.confirmSubscription();
        } else if (msgId == R.string.haf_pushdialog_individual_alert_settings) {
            owner.showPushSubscribeScreen();
        } else if (msgId == R.string.haf_pushdialog_set_commuter_alert) {
            owner.showSubscriptionDialog();
        } else if (msgId == R.string.haf_pushdialog_show_messages) {
            owner.showMessages();
        } else if (msgId == R.string.haf_pushdialog_set_change_reminder) {
            owner.showReminderDialog();
        } else if (msgId == R.string.haf_pushdialog_delete_reminders) {
            owner.deleteReminder();
        }
    }
}
