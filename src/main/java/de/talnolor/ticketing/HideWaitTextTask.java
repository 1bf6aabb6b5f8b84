/*
 * Runnable that TicketListFragment posts to its wait text, so the text is hidden (GONE) on the UI
 * thread.
 */
package de.talnolor.ticketing;

import android.view.View;

class HideWaitTextTask implements Runnable {
    final TicketListFragment owner;

    HideWaitTextTask(TicketListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.waitText.setVisibility(View.GONE);
    }
}
