package de.talnolor.location.stationtable;

import android.view.View;

import de.talnolor.data.TalnolorDataTypes;

/**
 * Launches offline search.
 */
class OfflineSearchClickListener implements View.OnClickListener {

    /**
     * Fragment to act on.
     */
    final StationTableFragment fragment;

    /**
     * Create a new listener.
     * @param fragment Fragment to act on.
     */
    OfflineSearchClickListener(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Click on the search button.
     */
    @Override
    public void onClick(View v) {
        // The second argument is passed as true. Only offline data is queried.
        fragment.presenter.getSearchController().search(TalnolorDataTypes.SearchMode.OFFLINE_ONLY, true);
        // The button is hidden after one use; nothing in this listener shows it again.
        fragment.searchOfflineButton.setVisibility(View.GONE);
    }

}
