/*
 * Handles the back button of a ticket request's progress dialog: it cancels the request's shared
 * HTTP client, then dismisses the dialog, which request() treats as a cancel.
 */
package de.talnolor.ticketing.action;

import android.content.DialogInterface;

class DismissProgressListener implements DialogInterface.OnClickListener {
    final TicketServerRequest owner;

    DismissProgressListener(TicketServerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.httpClient.cancel();
        dialog.dismiss();
    }

}
