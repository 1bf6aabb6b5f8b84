/*
 * Runs when the push subscription delete dialog is confirmed. It records a tracking event, then
 * asks the fragment's subscription list to delete the subscription by its request id.
 */
package de.talnolor.ui.notification.push;

import android.content.DialogInterface;

import de.talnolor.utils.TrackingUtils;

class ConfirmPushAboDeleteListener implements DialogInterface.OnClickListener
{
    final ConfirmPushAboDeleteDialog dialog;

    ConfirmPushAboDeleteListener(ConfirmPushAboDeleteDialog confirmPushAboDeleteDialog)
    {
        super();
        this.dialog = confirmPushAboDeleteDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id)
    {
        TrackingUtils.trackAlarm(4, dialog.co.getMinChangeMinutes());
        dialog.fragment.subscriptionList.deletePushAbo(dialog.co.getRequestId());
    }
}
