package de.talnolor.ui.planner.details;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    NextClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Searches the last connection of the day for the current request.
        owner.connectionRequest.loadLater();
    }
}
