/*
 * Forwards the search button's online/offline choice to the request screen, which starts the
 * search in that mode.
 */
package de.talnolor.trainsearch.screen;

import android.view.View;

import de.talnolor.ui.view.OnlineOfflineSearchListener;

class SearchButtonListener implements OnlineOfflineSearchListener {
    final TrainSearchRequestScreen screen;

    SearchButtonListener(TrainSearchRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSearchToggled(View view, boolean online) {
        screen.startSearch(online);
    }
}
