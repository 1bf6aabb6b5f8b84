/*
 * Feeds web tickets from the shared ticket store into a RecyclerView, one TicketWebTicketView per
 * ticket. The constructor takes the store's list and sorts it with TicketComparator.
 * RecyclerView's create and bind callbacks delegate to createTicketViewHolder and
 * bindTicketViewHolder, which fill the price, title and validity texts plus a status line chosen
 * by the ticket's state. The activity field is shared with TicketViewHolder for menus, dialogs and
 * navigation, and TicketRemoveCallback replaces and re-sorts the tickets field after a removal.
 */
package de.talnolor.ticketing.web.ui;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.ticketing.web.Ticket;
import de.talnolor.ticketing.web.TicketStore;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

import java.util.Collections;
import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketViewHolder> {

    Activity activity;
    List<Ticket> tickets;

    public TicketAdapter(@NonNull Activity activity) {
        this.activity = activity;
        // The list must be assigned before loadTickets runs, because loadTickets sorts whatever
        // this field holds at that moment.
        this.tickets = TicketStore.getInstance().getTickets();
        loadTickets();
    }

    public TicketViewHolder createTicketViewHolder (ViewGroup parent, int viewType) {
        TicketWebTicketView ticketView = new TicketWebTicketView(activity);
        return new TicketViewHolder(this, ticketView);
    }

    public void bindTicketViewHolder (TicketViewHolder holder, int position) {
        // With a null or empty list the holder's view is left as it is instead of indexing into
        // the list.
        if (tickets == null || tickets.size() <= 0) {
            return;
        }

        Ticket ticket = tickets.get(position);
        // These defaults stay in place when no case of the switch matches: an empty status text
        // and icon 0, which setImageTicketStatus ignores.
        String ticketStatus = "";
        int ticketStatusIconRes = 0;

        holder.ticketView.setTextTicketPrice(ticket.getPrice());
        holder.ticketView.setTextTicketTitle(ticket.getTitle());
        holder.ticketView.setTextTicketValidityBegin(formatValidity(ticket.getValidFrom(), true));
        holder.ticketView.setTextTicketValidityEnd(formatValidity(ticket.getValidUntil(), false));

        switch(ticket.getState()){
            case LOADED:
                ticketStatus = activity.getString(R.string.haf_ticket_valid);
                ticketStatusIconRes = R.drawable.haf_ic_ticket_valid;
                holder.ticketView.setLoading(false);
                holder.ticketView.setError(false);
                break;
            case LOADING:
                // no status icon while loading
                ticketStatus = activity.getString(R.string.haf_ticket_loading);
                // Hides the status image and shows the progress bar, so a recycled view's earlier
                // icon stays hidden even though no new icon is set.
                holder.ticketView.setLoading(true);
                holder.ticketView.setError(false);
                break;
            case FAILED:
                ticketStatus = activity.getString(R.string.haf_ticket_reload);
                ticketStatusIconRes = R.drawable.haf_ic_ticket_reload;
                holder.ticketView.setLoading(false);
                holder.ticketView.setError(true);
        }

        holder.ticketView.setImageTicketStatus(ticketStatusIconRes);
        holder.ticketView.setTextTicketStatus(ticketStatus);
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    /**
     * Sorts the current list in place and skips a null list; callers must notify the RecyclerView
     * themselves, as TicketRemoveCallback does.
     */
    final void loadTickets() {
        if (tickets != null) {
            Collections.sort(tickets, new TicketComparator(this));
        }
    }

    private String formatValidity(long ticketValidity, boolean isBegin) {
        // A validity of 0 means no time is set, and the empty result makes the view keep its
        // current text. Otherwise a begin time yields the valid-from string filled with the short
        // date and the short time, and an end time yields the valid-until string.
        if (ticketValidity == 0) {
            return "";
        }

        TalnolorDateTime validTime = new TalnolorDateTime().setMillis(ticketValidity);

        return this.activity.getString(isBegin ? R.string.haf_ticket_valid_from : R.string.haf_ticket_valid_until,
                TextFormatter.formatDateStyled(activity, validTime, true, TimeFormatStyle.SHORT_NODAY),
                TextFormatter.formatTimeShort(activity, validTime));
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        bindTicketViewHolder(holder, position);
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTicketViewHolder(parent, viewType);
    }
}
