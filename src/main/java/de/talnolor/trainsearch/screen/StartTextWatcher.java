/*
 * Copies the start input's text into the request's train on every change; the before and after
 * hooks do nothing.
 */
package de.talnolor.trainsearch.screen;

import android.text.Editable;
import android.text.TextWatcher;

class StartTextWatcher implements TextWatcher {
    final TrainSearchRequestScreen screen;

    StartTextWatcher(TrainSearchRequestScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, including text set by updateViews.
        screen.request.setTrain(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
