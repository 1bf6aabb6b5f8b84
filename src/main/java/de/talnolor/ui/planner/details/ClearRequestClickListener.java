package de.talnolor.ui.planner.details;

import android.view.View;

class ClearRequestClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    ClearRequestClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        // Passes null to tripRequestHandler.applyTrip, which clears the train info; the start and
        // target are not touched here.
        planner.tripRequestHandler.applyTrip(null);
    }
}
