/*
 * Handles the retry button of TicketServerRequest's certificate-error dialog by passing the
 * request chain's request data to the fragment stack's replaceFragment.
 */
package de.talnolor.ticketing.action;

import android.content.DialogInterface;

class RetryOnErrorListener implements DialogInterface.OnClickListener {
    final TicketServerRequest owner;

    RetryOnErrorListener(TicketServerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.context.getFragmentStackManager().replaceFragment(this.owner.requestConfig.getRequestData(), null, null, 9);
    }

}
