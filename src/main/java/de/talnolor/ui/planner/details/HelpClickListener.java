package de.talnolor.ui.planner.details;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    HelpClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A tap on the dark overlay collapses the tabbed adapter's expanded group list.
        owner.tabbedAdapter.clearGroups();
    }
}
