/*
 * Collects the options for a history list view model, then hands itself to the view model's
 * constructor in build(). Each setter returns the builder so calls can be chained.
 */
package de.talnolor.ui.history.viewmodel;

import android.support.annotation.StringRes;

import de.talnolor.data.favorites.EntryList;

public class HistoryListViewModelBuilder {

    /**
     * This is the only value given up front, and it is passed to the view model as is.
     */
    final EntryList history;

    boolean clearable;
    /**
     * 0, the unset default, makes the view model fall back to its default empty message.
     */
    @StringRes
    int emptyMessageRes;
    boolean takeMeThere;

    public HistoryListViewModelBuilder(EntryList history) {
        this.history = history;
    }

    public HistoryListViewModelBuilder setClearable(boolean clearable) {
        this.clearable = clearable;
        return this;
    }

    public HistoryListViewModelBuilder setEmptyMessage(@StringRes int res) {
        emptyMessageRes = res;
        return this;
    }

    public HistoryListViewModelBuilder setTakeMeThere(boolean takeMeThere) {
        this.takeMeThere = takeMeThere;
        return this;
    }

    public HistoryListViewModel build() {
        return new HistoryListViewModel(this);
    }

}
