/*
 * Stores the countdown display setting on the fragment, with null counting as false, then logs the
 * resulting display mode, so each change emits one tracking event.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class CountdownModeObserver implements Observer<Boolean> {
    final StationTableFragment fragment;

    CountdownModeObserver(StationTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Boolean countdownMode) {
        this.fragment.countdownMode = countdownMode != null ? countdownMode : false;
        fragment.trackDisplayMode();
    }
}
