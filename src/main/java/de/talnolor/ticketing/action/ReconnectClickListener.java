package de.talnolor.ticketing.action;

import android.content.DialogInterface;

/**
 * Any button of the dialog opens the fragment of the owner's request config again.
 */
class ReconnectClickListener implements DialogInterface.OnClickListener {
    final TicketServerRequest owner;

    ReconnectClickListener(TicketServerRequest paramTicketDialogHost) {
        owner = paramTicketDialogHost;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        owner.context.getFragmentStackManager().replaceFragment(owner.requestConfig.getRequestData(), null, null, 9);
    }
}
