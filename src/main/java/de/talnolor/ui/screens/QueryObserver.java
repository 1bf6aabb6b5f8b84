package de.talnolor.ui.screens;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Simple observer used to hand the suggestion
 * text of the search to the adapter.
 */
class QueryObserver implements Observer<String> {

    final LocationSearchFragment fragment;

    QueryObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable String query) {
        // The suggestion text reaches the adapter as its error message; null is passed on
        // unchanged.
        fragment.resultsAdapter.setErrorMessage(query);
    }

}
