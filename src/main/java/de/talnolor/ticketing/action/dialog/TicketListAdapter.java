/*
 * Reads every entry of the "TicketList" key-value store once, in the constructor, turns each
 * stored value into a TicketSlots with seven slots under its store key, and sorts the list by slot
 * 2. The list is not changed after that; getView binds slot 0 and slot 1 of the ticket at a
 * position, reusing a recycled row view when it is given one.
 */
package de.talnolor.ticketing.action.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.TextUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Rows of the stored tickets, read from the "TicketList" storage and ordered by their sort key.
 * Each row shows the ticket's main line and its sub line.
 */
class TicketListAdapter extends BaseAdapter {

    final TicketListScreen owner;
    private final List<TicketSlots> tickets = new ArrayList<>();

    TicketListAdapter(TicketListScreen owner) {
        this.owner = owner;
        KeyValueStore store = StorageManager.open("TicketList");
        for (String id : store.keys()) {
            String[] slots = TextUtils2.split(store.get(id));
            // An entry whose stored value the split cannot parse gets no row at all.
            if (slots == null) {
                continue;
            }
            TicketSlots ticket = new TicketSlots(owner, id);
            // A value with fewer than seven parts is allowed, because slot() returns null for each
            // index past the end.
            ticket.setSlot0(slot(slots, 0));
            ticket.setSlot1(slot(slots, 1));
            ticket.setSlot2(slot(slots, 2));
            ticket.setSlot3(slot(slots, 3));
            ticket.setSlot4(slot(slots, 4));
            ticket.setSlot5(slot(slots, 5));
            ticket.setSlot6(slot(slots, 6));
            tickets.add(ticket);
        }
        Collections.sort(tickets, new Comparator<TicketSlots>() {
            @Override
            public int compare(TicketSlots a, TicketSlots b) {
                // A null sort key counts as the empty string, so such tickets come first; e.g.
                // keys null, "b", "a" sort as null, "a", "b".
                String sa = a.getSlot2() != null ? a.getSlot2() : "";
                String sb = b.getSlot2() != null ? b.getSlot2() : "";
                return sa.compareTo(sb);
            }
        });
    }

    /**
     * Slots that were null when stored come back as the text "null".
     */
    private static String slot(String[] slots, int index) {
        // For example, with parts ["x", "null"], index 0 gives "x", while index 1 and index 5 both
        // give null.
        return index < slots.length && !"null".equals(slots[index]) ? slots[index] : null;
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public TicketSlots getItem(int position) {
        return tickets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, which stays stable only because the list does not change
        // after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.haf_view_ticket_entry, parent, false);
        TicketSlots ticket = getItem(position);
        TextView name = (TextView) view.findViewById(R.id.text_ticket_name);
        TextView info = (TextView) view.findViewById(R.id.text_ticket_info);
        // These null checks let a row layout that lacks one of the two text views still show the
        // other.
        if (name != null) {
            name.setText(ticket.getSlot0());
        }
        if (info != null) {
            info.setText(ticket.getSlot1());
        }
        return view;
    }
}
