/*
 * Positive-button listener for the leave dialog: any click it receives makes the handler leave the
 * page without asking again.
 */
package de.talnolor.ticketing.web;

import android.content.DialogInterface;

class LeaveDialogClickListener implements DialogInterface.OnClickListener
{
    final LeaveConfirmNavigation handler;

    LeaveDialogClickListener(LeaveConfirmNavigation handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.handler.navigateBack();
    }
}
