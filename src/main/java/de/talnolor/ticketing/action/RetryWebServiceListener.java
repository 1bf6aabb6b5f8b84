/*
 * Handles the back button for unexpected errors in TicketServerRequest's endpoint loop; like
 * RetryOnErrorListener, it hands the request chain's request data to replaceFragment.
 */
package de.talnolor.ticketing.action;

import android.content.DialogInterface;

class RetryWebServiceListener implements DialogInterface.OnClickListener {
    final TicketServerRequest owner;

    RetryWebServiceListener(TicketServerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.context.getFragmentStackManager().replaceFragment(this.owner.requestConfig.getRequestData(), null, null, 9);
    }

}
