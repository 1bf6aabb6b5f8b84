package de.talnolor.ui.planner.details;

import android.view.View;

class ClearRequestClickListener implements View.OnClickListener {

    final ConnectionRequestScreen planner;

    ClearRequestClickListener(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onClick(View v) {
        // Passes null to historyHelper.select; the request itself is not touched here.
        planner.historyHelper.select(null);
    }
}
