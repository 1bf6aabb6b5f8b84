package de.talnolor.ui.screens;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Simple observer used to display the loading status
 * of all running searches.
 */
class LoadingObserver implements Observer<Boolean> {

    final LocationSearchFragment fragment;

    LoadingObserver(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean isLoading) {
        // A null value counts as not loading. The progress view follows after a 100 ms delay.
        fragment.setProgressVisible(isLoading != null && isLoading);

    }
}
