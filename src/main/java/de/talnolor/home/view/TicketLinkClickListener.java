/*
 * Each instance is bound to one index of a links array. A click records the press, then passes
 * both that index and links[index] to openTicket.
 */
package de.talnolor.home.view;

import android.view.View;

/**
 * Opens the ticket link at the given index.
 */
class TicketLinkClickListener implements View.OnClickListener {

    final HomeModuleTicketLinkListView ticketLinkListView;
    final int index;
    final String[] links;

    TicketLinkClickListener(HomeModuleTicketLinkListView ticketLinkListView, int index, String[] links) {
        this.ticketLinkListView = ticketLinkListView;
        this.index = index;
        this.links = links;
    }

    @Override
    public void onClick(View v) {
        ticketLinkListView.trackPressed();
        // index must lie within links; otherwise the click throws ArrayIndexOutOfBoundsException.
        ticketLinkListView.openTicket(index, links[index]);
    }
}
