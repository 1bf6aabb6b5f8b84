/*
 * When run, shows a confirmation dialog titled with the given text before a push subscription is
 * deleted. It is posted to the fragment's handler. OK hands the stored ConnectionOptions to a
 * ConfirmPushAboDeleteListener, while Cancel has no listener and only closes the dialog.
 */
package de.talnolor.ui.notification.push;

import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionOptions;

class ConfirmPushAboDeleteDialog implements Runnable
{
    final SubscriptionsFragment fragment;
    final String code;
    final ConnectionOptions co;

    ConfirmPushAboDeleteDialog(SubscriptionsFragment subscriptionsFragment, String title, ConnectionOptions connectionOptions)
    {
        super();
        this.fragment = subscriptionsFragment;
        this.code = title;
        this.co = connectionOptions;
    }

    @Override
    public void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(code).setPositiveButton(R.string.haf_ok, new ConfirmPushAboDeleteListener(this))
                .setNegativeButton(R.string.haf_cancel, null);
        builder.show();
    }
}
