/*
 * When run, shows a confirmation dialog titled with the given text before a reminder is deleted.
 * It is posted to the fragment's handler. OK passes the stored ReminderSettings to a
 * ConfirmReminderDeleteListener, and Cancel only closes the dialog.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.notification.push.ReminderSettings;

class ConfirmReminderDeleteDialog implements Runnable
{
    final SubscriptionsFragment fragment;
    final String code;
    final ReminderSettings reminder;

    ConfirmReminderDeleteDialog(SubscriptionsFragment subscriptionsFragment, String title, ReminderSettings settings)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.code = title;
        this.reminder = settings;
    }

    @Override
    public void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(code).setPositiveButton(R.string.haf_ok, new ConfirmReminderDeleteListener(this))
                .setNegativeButton(R.string.haf_cancel, null);
        builder.show();
    }
}
