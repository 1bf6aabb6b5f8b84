/*
 * Handles the back button of TicketServerRequest's not-enough-space dialog by removing the
 * fragment stack's current fragment.
 */
package de.talnolor.ticketing.action;

import android.content.DialogInterface;

class ReturnToOverviewListener implements DialogInterface.OnClickListener {
    final TicketServerRequest owner;

    ReturnToOverviewListener(TicketServerRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.context.getFragmentStackManager().removeFragment(this.owner.context.getFragmentStackManager().getCurrentFragment());
    }

}
