/*
 * Long-click handler that opens the delete confirmation for the row's tagged TicketDefinition, but
 * only in a favorites list (listType 1). It returns true to consume the long press there; for
 * other lists it returns false and leaves the press unconsumed.
 */
package de.talnolor.ticketing;

import android.view.View;
import android.widget.AdapterView;

import de.talnolor.android.sbahnberlin.R;

class TicketItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TicketListFragment owner;

    TicketItemLongClickListener(TicketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        boolean result = false;

        TicketDefinition item = (TicketDefinition) view.getTag(R.id.tag_ticket_definition);
        if (owner.listType == 1) { // only favorites can be deleted
            owner.confirmDelete(item);
            result = true;
        }
        return result;
    }
}
