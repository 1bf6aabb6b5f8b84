package de.talnolor.ui.planner.details;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    NextClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Pages the current connection request forward.
        owner.connectionRequest.scrollForward();
    }
}
