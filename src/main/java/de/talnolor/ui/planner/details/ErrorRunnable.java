/*
 * Shows a search error on the overview screen: the message goes into the list header and, when
 * present, into the matrix view's error area, and the earlier, now and later buttons are hidden.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

class ErrorRunnable implements Runnable {
    final ConnectionOverviewScreen owner;
    final String message;

    ErrorRunnable(ConnectionOverviewScreen owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // listAdapter is used without a null check, so it must exist before this runs; each view
        // below is checked for null and skipped if missing.
        owner.listAdapter.setHeaderText(message);
        if (owner.matrixView != null) {
            owner.matrixView.setErrorVisible(true);
            owner.matrixView.setErrorText(message);
        }
        if (owner.earlierButton != null) {
            owner.earlierButton.setVisibility(View.GONE);
        }
        if (owner.nowButton != null) {
            owner.nowButton.setVisibility(View.GONE);
        }
        if (owner.laterButton != null) {
            owner.laterButton.setVisibility(View.GONE);
        }
        owner.showLoading(true);
    }
}
