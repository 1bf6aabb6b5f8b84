/*
 * Shows the footer's download control when the observed value is true. A null value is treated as
 * false, which hides it.
 */
package de.talnolor.location.stationtable;

import android.support.annotation.Nullable;

class Print2WebDownloadObserver implements android.arch.lifecycle.Observer<Boolean> {
    final StationTableAdapter adapter;

    Print2WebDownloadObserver(StationTableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable Boolean visible) {
        adapter.footer.setPrint2WebDownloadVisible(visible != null ? visible : false);
    }
}
