/*
 * Dialog button handler shown when a ticket is missing. It puts the ticket list screen back into
 * the ticket_dlg stack.
 */
package de.talnolor.ticketing.action.dialog;

import android.content.DialogInterface;

class TicketListBackListener implements DialogInterface.OnClickListener
{
    final TicketListScreen screen;
    TicketListBackListener(TicketListScreen screen)
    {
        this.screen = screen;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        screen.talnolorContext.getFragmentStackManager().replaceFragment(screen, null, "ticket_dlg", 12);
    }
}
