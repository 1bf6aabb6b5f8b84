package de.talnolor.ui.planner.details;

import android.view.View;

/**
 * The buy ticket button of the details page. It takes the same way to a ticket as the tariff
 * quick action (a shop checkout where one is configured, else the tariff screen) and is tracked
 * as "buy-ticket-pressed".
 */
class BuyTicketClickListener implements View.OnClickListener {

    final ConnectionPage owner;

    BuyTicketClickListener(ConnectionPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        new TicketingClickListener(owner, "buy-ticket-pressed").onClick(v);
    }
}
