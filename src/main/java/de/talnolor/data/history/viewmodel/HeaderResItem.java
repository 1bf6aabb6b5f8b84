/*
 * Header row in the history list. It holds only a string resource id and reports the header view
 * type.
 */
package de.talnolor.data.history.viewmodel;

import android.support.annotation.StringRes;

public class HeaderResItem extends HistoryViewModel {

    @StringRes
    private int titleRes;

    public HeaderResItem(@StringRes int titleRes) {
        super(HistoryViewModel.TYPE_HEADER);
        this.titleRes = titleRes;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    /**
     * The resource id is also the row id, so two headers with the same title count as the same
     * item.
     */
    @Override
    public long getId() {
        return titleRes;
    }
}
