/*
 * Runnable that refreshes the time-dependent state of every EntryViewModel in the adapter's items,
 * skipping other item types, and then calls the adapter's scheduleCountdown.
 */
package de.talnolor.location.stationtable;

import de.talnolor.location.stationtable.entries.EntryViewModel;

class EntryTimeUpdater implements Runnable {
    final StationTableAdapter adapter;

    EntryTimeUpdater(StationTableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {

        for (Object entry : adapter.items) {
            if (entry instanceof EntryViewModel) {
                EntryViewModel itemViewModel = (EntryViewModel) entry;
                itemViewModel.updateByTime();
            }
        }

        adapter.scheduleCountdown();
    }
}
