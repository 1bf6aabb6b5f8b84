/*
 * Passes every new description text to the fragment's optionsDescription view; the fragment
 * registers this observer only after checking that view is present.
 */
package de.talnolor.location.departure;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Sets the option description text.
 */
class DescriptionObserver implements Observer<String> {

    final StationTableRequestFragment fragment;

    DescriptionObserver(StationTableRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable String value) {
        fragment.optionsDescription.setDescriptionText(value);
    }
}
