/*
 * Opens the tapped ticket: the adapter row at the clicked position is cast to TicketSlots and its
 * id passed to the list screen's showTicket, while a null row is ignored.
 */
package de.talnolor.ticketing.action.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener2 implements AdapterView.OnItemClickListener {

    final TicketListScreen owner;

    ItemClickListener2(TicketListScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> pParent, View pView, int pPosition, long pId) {
        TicketSlots ticket = (TicketSlots)pParent.getAdapter().getItem(pPosition);
		if (ticket != null) {
			this.owner.showTicket(ticket.getTicketId());
		}

    }
}
