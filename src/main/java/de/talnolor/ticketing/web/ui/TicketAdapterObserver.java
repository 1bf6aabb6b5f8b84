/*
 * Keeps the fragment's footer and empty-list texts current: each full onChanged notification from
 * the ticket adapter calls updateStatusTexts, while range notifications are not overridden.
 */
package de.talnolor.ticketing.web.ui;

import android.support.v7.widget.RecyclerView;

class TicketAdapterObserver extends RecyclerView.AdapterDataObserver {
    final TicketWebOverviewFragment fragment;

    TicketAdapterObserver(TicketWebOverviewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.fragment.updateStatusTexts();
    }
}
