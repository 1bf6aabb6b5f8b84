/*
 * Title row holding a string resource id. Like the header row it uses that id as its row id, but
 * it reports the title view type, so the two never match.
 */
package de.talnolor.data.history.viewmodel;

import android.support.annotation.StringRes;

public class TitleResItem extends HistoryViewModel {

    @StringRes
    private int titleRes;

    public TitleResItem(@StringRes int titleRes) {
        super(HistoryViewModel.TYPE_TITLE);
        this.titleRes = titleRes;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public long getId() {
        return titleRes;
    }
}
