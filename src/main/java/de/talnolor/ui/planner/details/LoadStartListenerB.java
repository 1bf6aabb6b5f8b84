/*
 * A tap on the matrix's end edge sets the scroll-to-latest flag, puts the matrix into loading and
 * passes the tap on to the given click listener, using the matrix view as source.
 */
package de.talnolor.ui.planner.details;

import android.view.View;

import de.talnolor.ui.planner.matrix.OnEndEdgeTapListener;

class LoadStartListenerB implements OnEndEdgeTapListener {
    final ConnectionOverviewScreen owner;
    final View.OnClickListener listener;

    LoadStartListenerB(ConnectionOverviewScreen owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onEndEdgeTap() {
        // With no search result yet, the method returns before touching the flag, the loading
        // state or the forwarded listener.
        if (owner.searchResult == null) {
            return;
        }

        owner.scrollToLatest = true;
        owner.matrixView.setLoading(true);
        listener.onClick(owner.matrixView);
    }
}
