/*
 * Passes each new item list from the view model to the adapter, which diffs it against the old
 * one, and then refreshes the fixed take-me-there bar.
 */
package de.talnolor.ui.history.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import de.talnolor.data.history.viewmodel.HistoryViewModel;

import java.util.List;

class HistoryListObserver implements Observer<List<HistoryViewModel>> {
    final HistoryFragment fragment;

    HistoryListObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable List<HistoryViewModel> items) {
        // Requires fragment.adapter to be set; onCreateView creates it before it starts observing.
        fragment.adapter.setItems(items);
        fragment.refreshTakeMeThere();
    }
}
