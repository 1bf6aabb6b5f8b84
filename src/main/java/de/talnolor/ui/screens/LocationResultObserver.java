package de.talnolor.ui.screens;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import de.talnolor.search.ResultList;

/**
 * Simple observer used to observe the result list
 * of the search and hand it to the adapter.
 */
class LocationResultObserver implements Observer<ResultList> {

    final LocationSearchFragment fragment;

    LocationResultObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable ResultList results) {
        // Every emitted list replaces the adapter's locations; a null list is passed on unchanged.
        fragment.resultsAdapter.setLocations(results);
    }
}
