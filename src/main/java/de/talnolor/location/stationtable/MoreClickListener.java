package de.talnolor.location.stationtable;

import android.view.View;

import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

/**
 * Handles clicks on the more button.
 */
class MoreClickListener implements View.OnClickListener {

    /**
     * Fragment to act on.
     */
    final StationTableFragment fragment;

    /**
     * Create a new listener.
     * @param fragment Fragment to act on.
     */
    MoreClickListener(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click on the more button.
     */
    @Override
    public void onClick(View v) {
        // Searches already running are cancelled before the flag is set.
        TrackingManager.trackEvent("stationboard-overview-more-pressed", new TrackingParam[0]);
        fragment.presenter.getSearchController().cancel();
        // StationTableResultObserver uses this flag to scroll the list to the top on the next
        // successful, non-empty result.
        fragment.hasPendingSearch = true;
    }

}
