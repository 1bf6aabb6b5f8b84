/*
 * Each click calls the owner screen's downloadP2w; the clicked view is ignored and nothing else
 * changes here.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

class ScrollClickListener implements View.OnClickListener {
    final ConnectionOverviewScreen owner;

    ScrollClickListener(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.downloadP2w();
    }
}
