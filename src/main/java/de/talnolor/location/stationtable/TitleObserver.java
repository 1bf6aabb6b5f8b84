/*
 * Passes each value of the subtitle LiveData this observer is registered on, null included, to the
 * fragment's setTitle.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class TitleObserver implements Observer<String> {
    final StationTableFragment fragment;

    TitleObserver(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable String title) {
        fragment.setTitle(title);
    }
}
