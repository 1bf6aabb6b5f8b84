/*
 * Forwards each new scroll button text to the footer unchanged, passing null on as well.
 */
package de.talnolor.location.stationtable;

import android.support.annotation.Nullable;

class ScrollButtonTextObserver implements android.arch.lifecycle.Observer<String> {
    final StationTableAdapter adapter;

    ScrollButtonTextObserver(StationTableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable String text) {
        adapter.footer.setScrollButtonText(text);
    }
}
