/*
 * Runnable, posted to the list view, that installs click listeners and a fresh adapter for the
 * ticket list. An empty list instead receives one placeholder row and no listeners.
 */
package de.talnolor.ticketing;

import android.content.res.Resources;

import de.talnolor.android.sbahnberlin.R;

import java.util.List;

class UpdateListTask implements Runnable {
    final TicketListFragment owner;
    final List tickets;

    UpdateListTask(TicketListFragment owner, List tickets) {
        this.owner = owner;
        this.tickets = tickets;
    }

    @Override
    public void run() {
        if (tickets.size() > 0) {
            owner.listView.setOnItemClickListener(new TicketItemClickListener(owner));
            if (owner.listType == 1) // favorites list
                owner.listView.setOnItemLongClickListener(new TicketItemLongClickListener(owner));
        } else {
            Resources res = owner.getContext().getResources();
            // listType 0 gets the topseller message and every other value gets the favorites
            // message. The placeholder has a hidden empty subtitle, no image, and -1 as its data.
            if (owner.listType == 0) // topseller list
                tickets.add(new TicketDefinition(owner, res.getString(R.string.haf_ticket_topseller_empty), "", -1, true, false));
            else
                tickets.add(new TicketDefinition(owner, res.getString(R.string.haf_ticket_favorites_empty), "", -1, true, false));
        }

        TicketListAdapter adapter = new TicketListAdapter(owner, owner.getContext(), tickets);

        owner.listView.setAdapter(adapter);
    }
}
