package de.talnolor.location.stationtable;

import android.view.View;

/**
 * Handles clicks on the retry button.
 */
class ReloadClickListener implements View.OnClickListener {

    /**
     * Fragment to act on.
     */
    final StationTableFragment fragment;

    /**
     * Create a new listener.
     * @param fragment Fragment to act on.
     */
    ReloadClickListener(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Retry button is clicked.
     */
    @Override
    public void onClick(View v) {
        // Retry always starts a nearby search through the search controller.
        fragment.presenter.getSearchController().startNearbySearch();
    }

}
