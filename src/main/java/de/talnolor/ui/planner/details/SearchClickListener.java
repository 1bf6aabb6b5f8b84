package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.data.request.connection.ConnectionAction;

class SearchClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    SearchClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startSearch(true, ConnectionAction.SEARCH);
        // After the search starts, the UI thread clears the date and reapplies the connection.
        v.post(new SearchRunnable(this));
    }
}
