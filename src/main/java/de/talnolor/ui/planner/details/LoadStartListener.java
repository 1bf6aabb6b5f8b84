/*
 * A tap on the matrix's start edge sets the scroll-to-earliest flag, switches the matrix to
 * loading and forwards the tap to the given click listener with the matrix view as source.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.ui.planner.matrix.OnStartEdgeTapListener;

class LoadStartListener implements OnStartEdgeTapListener {
    final ConnectionOverviewScreen owner;
    final View.OnClickListener listener;

    LoadStartListener(ConnectionOverviewScreen owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onStartEdgeTap() {
        // Without a search result the tap is dropped here, before any flag, loading state or
        // forwarded click changes.
        if (owner.searchResult == null) {
            return;
        }

        owner.scrollToEarliest = true;
        owner.matrixView.setLoading(true);
        listener.onClick(owner.matrixView);
    }
}
