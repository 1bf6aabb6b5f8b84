package de.talnolor.ui.planner.details;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    PreviousClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Searches the first connection of the day for the current request.
        owner.connectionRequest.loadEarlier();
    }
}
