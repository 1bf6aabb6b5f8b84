/*
 * Refreshes the input buttons on each text change by calling updateViews, which posts
 * UpdateViewsRunnable2 to the main thread. It is registered after QueryTextWatcher, so the query
 * update is triggered first.
 */
package de.talnolor.ui.screens;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Simple watcher used to update the views
 * on text changes.
 *
 */
class ViewUpdateWatcher implements TextWatcher {

    final LocationSearchFragment fragment;

    ViewUpdateWatcher(LocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        /* NOP */
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.updateViews();
    }

    @Override
    public void afterTextChanged(Editable s) {
        /* NOP */
    }

}
