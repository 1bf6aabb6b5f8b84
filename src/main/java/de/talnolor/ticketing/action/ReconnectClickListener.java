/*
 * Dialog click handler that, at click time, passes the owner request config's request data to
 * replaceFragment on the owner context's fragment stack manager.
 */
package de.talnolor.ticketing.action;

import android.content.DialogInterface;

class ReconnectClickListener implements DialogInterface.OnClickListener {
    final TicketServerRequest owner;

    ReconnectClickListener(TicketServerRequest owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.context.getFragmentStackManager().replaceFragment(owner.requestConfig.getRequestData(), null, null, 9);
    }
}
