package de.talnolor.ticketing.web.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TicketFetchReceiver extends BroadcastReceiver {
    final TicketWebOverviewFragment fragment;

    TicketFetchReceiver(TicketWebOverviewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * This method is called when the BroadcastReceiver is receiving an Intent
     * broadcast.
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Rebinds the adapter's current list without re-reading or re-sorting it. Through the
        // adapter observer, this also refreshes the footer and empty text.
        this.fragment.adapter.notifyDataSetChanged();
    }
}
