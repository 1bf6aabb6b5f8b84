/*
 * Handles a click on the search module by recording a press event and doing nothing else.
 */
package de.talnolor.home.view;

import android.view.View;

class SearchTrackingClickListener implements View.OnClickListener {
    final HomeModuleOneFieldSearchView searchView;

    SearchTrackingClickListener(HomeModuleOneFieldSearchView view) {
        searchView = view;
    }

    @Override
    public void onClick(View view) {
        searchView.trackPressed();
    }
}
