/*
 * Any click on the bound view asks the owner screen to refresh its connections; the clicked view
 * itself is not used.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    RefreshClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.refreshConnections();
    }
}
