/*
 * Runs after the remove-confirmation dialog closes and, only when the user confirmed, deletes the
 * ticket at the holder's current position from the store.
 */
package de.talnolor.ticketing.web.ui;

import de.talnolor.main.ExitHandler;
import de.talnolor.ticketing.web.Ticket;
import de.talnolor.ticketing.web.TicketStore;

class TicketRemoveCallback implements ExitHandler {
    final TicketViewHolder holder;

    TicketRemoveCallback(TicketViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void handleExit(boolean confirmed, int resultCode) {
        if (confirmed) {
            Ticket ticket = holder.adapter.tickets.get(holder.getLayoutPosition());
            TicketStore.getInstance().removeTicket(ticket.getId());

            // Reloads the list from the store and re-sorts it; notifyDataSetChanged then also
            // refreshes the footer through TicketAdapterObserver.
            holder.adapter.tickets = TicketStore.getInstance().getTickets();
            holder.adapter.loadTickets();
            holder.adapter.notifyDataSetChanged();
        }
    }
}
