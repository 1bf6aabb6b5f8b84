package de.talnolor.ui.planner.details;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    PreviousClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Pages the current connection request backward.
        owner.connectionRequest.scrollBackward();
    }
}
