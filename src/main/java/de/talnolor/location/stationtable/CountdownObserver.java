/*
 * Pushes the countdown display flag from live data into the station table adapter and its footer.
 */
package de.talnolor.location.stationtable;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class CountdownObserver implements Observer<Boolean> {
    final StationTableAdapter adapter;

    CountdownObserver(StationTableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(@Nullable Boolean enabled) {
        // A null value counts as off, and the footer reads the adapter's stored flag, so the two
        // always agree.
        adapter.setCountdownMode(enabled != null ? enabled : false);
        adapter.footer.setCountdown(adapter.countdownEnabled);
    }
}
