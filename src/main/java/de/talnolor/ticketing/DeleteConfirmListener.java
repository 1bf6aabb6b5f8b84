/*
 * Dialog exit callback bound to one ticket: when the dialog closes confirmed, it asks its
 * TicketListFragment to delete that ticket, and it ignores the result code.
 */
package de.talnolor.ticketing;

import de.talnolor.main.ExitHandler;

class DeleteConfirmListener implements ExitHandler {
    final TicketListFragment owner;
    final TicketDefinition ticket;

    DeleteConfirmListener(TicketListFragment owner, TicketDefinition ticket) {
        this.owner = owner;
        this.ticket = ticket;
    }

    @Override
    public void handleExit(boolean confirmed, int result) {
        if (confirmed) {
            owner.deleteTicket(ticket);
        }
    }
}
