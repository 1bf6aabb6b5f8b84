/*
 * ArrayAdapter that turns each TicketDefinition into a TicketEntryView row. getView builds a new
 * row on every call and fills it from the definition's texts and flags. It also stores the
 * definition as the row's tag under tag_ticket_definition, which is how the click and long-click
 * listeners find the ticket behind a tapped row.
 */
package de.talnolor.ticketing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.talnolor.android.sbahnberlin.R;

import java.util.List;

public class TicketListAdapter extends ArrayAdapter<TicketDefinition> {
    final TicketListFragment owner;
    private final Context context;
    private final List<TicketDefinition> tickets;

    public TicketListAdapter(TicketListFragment owner, Context context, List<TicketDefinition> tickets) {
        super(context, R.layout.haf_view_ticket_entry, tickets);
        this.owner = owner;
        this.context = context;
        this.tickets = tickets;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TicketDefinition ticket = tickets.get(position);

        TicketEntryView rowView;

        rowView = new TicketEntryView(context);
        rowView.setImageVisibility(ticket.isImageVisible());
        rowView.setNameText(ticket.getName());
        if (!ticket.isHideSubtitle()) {
            rowView.setInfoText(ticket.getSubtitle());
        }
        rowView.setTag(R.id.tag_ticket_definition, ticket);

        return rowView;
    }
}
