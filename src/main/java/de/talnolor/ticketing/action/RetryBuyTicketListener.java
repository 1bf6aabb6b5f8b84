/*
 * Handles the back button of the buy-error dialog in TicketOrderMenu by passing the owning menu's
 * detail fragment back to the fragment stack's replaceFragment.
 */
package de.talnolor.ticketing.action;

import android.content.DialogInterface;

class RetryBuyTicketListener implements DialogInterface.OnClickListener {
    final TicketOrderMenu owner;

    RetryBuyTicketListener(TicketOrderMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog2, int which) {
        owner.dialog.talnolorContext.getFragmentStackManager().replaceFragment(owner.dialog, null, null, 9);
    }

}
