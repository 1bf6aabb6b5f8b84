/*
 * Click handler for the ticket list: it takes the TicketDefinition that TicketListAdapter stored
 * in the row's tag and passes it to the fragment's selectTicket. Rows with no such tag are
 * ignored.
 */
package de.talnolor.ticketing;

import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.sbahnberlin.R;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
    final TicketListFragment owner;

    TicketItemClickListener(TicketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        TicketDefinition item = (TicketDefinition) view.getTag(R.id.tag_ticket_definition);
        if (item != null) {
            owner.selectTicket(item);
        }
    }

}
