/*
 * Shows the list of stored web tickets, with a footer summarising them and a text for the empty
 * case. onCreateView inflates the screen, attaches a TicketAdapter and a TicketAdapterObserver,
 * and registers a TicketFetchReceiver for local broadcasts with action TICKET_FETCH_RESULT. Such a
 * broadcast makes the adapter report a full change; the observer then calls updateStatusTexts,
 * which recomputes the footer and the empty text from TicketStore. The receiver is unregistered in
 * onDestroyView.
 */
package de.talnolor.ticketing.web.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.ticketing.web.Ticket;
import de.talnolor.ticketing.web.TicketStore;
import de.talnolor.utils.ActionMenu;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;
import de.talnolor.utils.ViewUtils;

import java.util.List;

public class TicketWebOverviewFragment extends TalnolorFragment {
    private RecyclerView recyclerView;
    private TextView footerText;
    private TextView emptyText;

    RecyclerView.Adapter adapter;

    private TicketFetchReceiver fetchReceiver;

    public TicketWebOverviewFragment(AppHost talnolorContext, TalnolorFragment previousFragment) {
        super(talnolorContext);
        this.setActionListener(new ActionMenu(this.talnolorContext.getContext(), this.talnolorContext.getFragmentStackManager(), this.talnolorContext, this, previousFragment));
        setTitle(getContext().getString(R.string.haf_nav_title_tickets));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances) {
        ViewGroup screen = (ViewGroup) inflater.inflate(R.layout.haf_screen_ticket_web_overview, container, false);

        this.recyclerView = screen.findViewById(R.id.ticketweb_tickets_recyclerview);
        this.footerText = screen.findViewById(R.id.ticketweb_footer_text);
        this.emptyText = screen.findViewById(R.id.ticketweb_no_tickets_text);

        // Rows are stacked in a single vertical list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        setupList();

        registerFetchReceiver();

        return screen;
    }

    private void setupList() {
        if (this.recyclerView != null) {
            this.adapter = new TicketAdapter(this.talnolorContext.getActivity());
            this.recyclerView.setAdapter(this.adapter);
            // The observer calls updateStatusTexts on every full refresh, so the footer and empty
            // text follow changes to the list.
            this.adapter.registerAdapterDataObserver(new TicketAdapterObserver(this));
        }
        // Runs even when no list view was found, so the footer and the empty text still reflect
        // the store.
        this.updateStatusTexts();
    }

    public void updateStatusTexts() {
        if (footerText != null) {
            footerText.setText(getFooterText());
        }
        // The empty text is visible only when the store holds zero tickets, and gone otherwise.
        ViewUtils.setVisibleOrGone(emptyText, TicketStore.getInstance().getTickets().size() == 0);
    }

    private String getFooterText() {
        List<Ticket> ticketList = TicketStore.getInstance().getTickets();
        if (ticketList.size() > 0) {
            // Counts the tickets whose end of validity lies after the current time, which is read
            // anew for each ticket, and keeps the latest load time. Example: end times in the
            // future for two of three tickets and load times 1000, 5000 and 3000 give a count of 2
            // and show the date and time of 5000; the count also picks the plural form.
            long maxDate = 0L;
            int validTickets = 0;
            for (Ticket ticket : ticketList) {
                if (ticket.getValidUntil() > new TalnolorDateTime().getMillis()) {
                    validTickets++;
                }
                if (ticket.getLoadTime() > maxDate) {
                    maxDate = ticket.getLoadTime();
                }
            }

            TalnolorDateTime loadedTime = new TalnolorDateTime().setMillis(maxDate);
            String date = TextFormatter.formatDateStyled(getContext(), loadedTime, true, TimeFormatStyle.SHORT_NODAY);
            String time = TextFormatter.formatTimeShort(getContext(), loadedTime);
            return getContext().getResources().getQuantityString(
                    R.plurals.haf_ticket_footer_text,
                    validTickets,
                    validTickets,
                    date,
                    time);
        }

        // An empty store gives an empty footer.
        return "";
    }

    private void registerFetchReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this.getContext());

        TicketFetchReceiver receiver = new TicketFetchReceiver(this);

        IntentFilter filter = new IntentFilter("TICKET_FETCH_RESULT");

        localBroadcastManager.registerReceiver(receiver, filter);
        // Kept so that onDestroyView can unregister this same receiver.
        this.fetchReceiver = receiver;
    }

    @Override
    public void onDestroyView() {
        if (this.fetchReceiver != null) {
            LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(this.fetchReceiver);
            // Cleared so that a second onDestroyView does not unregister the receiver again.
            this.fetchReceiver = null;
        }
        super.onDestroyView();
    }
}
