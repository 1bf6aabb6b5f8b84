/*
 * Base for every row in the history list. Each row carries a fixed view type from the constants
 * below and an id from its subclass. Two rows are the same item when both values match.
 */
package de.talnolor.data.history.viewmodel;

import android.support.annotation.NonNull;

public abstract class HistoryViewModel {

    static final int TYPE_FAVORITE_PLACE = 0;
    static final int TYPE_FAVORITE_CONNECTION = 1;
    static final int TYPE_HISTORY_CONNECTION = 2;
    static final int TYPE_FAVORITE_CONNECTION_EXTENDED = 3;
    static final int TYPE_HISTORY_REQUEST = 4;
    static final int TYPE_HISTORY_REQUEST_EXTENDED = 5;
    static final int TYPE_TITLE = 7;
    static final int TYPE_HEADER = 8;

    protected final int viewType;

    public HistoryViewModel(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public abstract long getId();

    /**
     * Comparing the view type as well keeps rows of different kinds apart when their ids are
     * equal, such as a header and a title built from the same resource id.
     */
    public boolean isSameItem(@NonNull HistoryViewModel other) {
        return this.viewType == other.viewType && this.getId() == other.getId();
    }
}
