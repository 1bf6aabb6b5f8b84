package de.talnolor.ui.planner.details;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    HelpClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the tabbed adapter, which shows its help content.
        owner.tabbedAdapter.showHelp();
    }
}
