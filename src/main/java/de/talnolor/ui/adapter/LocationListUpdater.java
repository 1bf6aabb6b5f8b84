/*
 * Swaps in a new location list and notifies the adapter; it is meant to run on the main thread.
 */
package de.talnolor.ui.adapter;

import java.util.List;

class LocationListUpdater implements Runnable {
    final LocationAdapter adapter;
    final List locations;

    LocationListUpdater(LocationAdapter adapter, List locations) {
        this.adapter = adapter;
        this.locations = locations;
    }

    @Override
    public void run() {
        adapter.locations = locations;
        adapter.notifyDataSetChanged();
    }
}
