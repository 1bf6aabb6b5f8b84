/*
 * Hides the connection hint view, which shows the search date; when the hint view is null, run
 * does nothing.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

class HideDateRunnable implements Runnable {
    final ConnectionOverviewScreen owner;

    HideDateRunnable(ConnectionOverviewScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.connectionHintView != null) {
            owner.connectionHintView.setVisibility(View.GONE);
        }
    }
}
