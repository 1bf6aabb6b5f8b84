package de.talnolor.ui.planner.details;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    EditClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Edit opens the interval subscription setup; no search starts here.
        owner.startIntervalSubscription();
    }
}
