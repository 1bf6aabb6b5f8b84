/*
 * Wraps a history item selection. Each selection is first counted with trackPressed on the take-me
 * view, then passed unchanged to the wrapped TakeMeThereAction.
 */
package de.talnolor.home.view;

import android.view.View;

import de.talnolor.data.Location2;
import de.talnolor.ui.history.actions.TakeMeThereAction;
import de.talnolor.ui.takemethere.view.ItemSelectionListener;

/**
 * Custom callback for selecting information from the history entries
 */
class TakeMeHistoryCallback implements ItemSelectionListener {

    final HomeModuleTakeMeView takeMeView;

    final TakeMeThereAction historyCallback;

    TakeMeHistoryCallback(HomeModuleTakeMeView takeMeView, TakeMeThereAction historyCallback) {
        this.takeMeView = takeMeView;
        this.historyCallback = historyCallback;
    }

    @Override
    public void onItemSelected(View view, Location2 location, String additionalInformation) {
        takeMeView.trackPressed();
        historyCallback.onItemSelected(view, location, additionalInformation);
    }
}
