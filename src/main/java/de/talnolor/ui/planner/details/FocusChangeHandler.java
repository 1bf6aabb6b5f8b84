/*
 * Reacts to the online/offline search toggle: it calls searchAndExpand on the planner when online
 * and searchNow when offline.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.ui.view.OnlineOfflineSearchListener;

class FocusChangeHandler implements OnlineOfflineSearchListener {

    final ConnectionRequestScreen planner;

    FocusChangeHandler(ConnectionRequestScreen planner) {
        this.planner = planner;
    }

    @Override
    public void onSearchToggled(View searchButton, boolean online) {
        if (online) {
            planner.searchAndExpand();
        } else {
            planner.searchNow();
        }
    }
}
