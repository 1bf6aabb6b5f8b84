/*
 * Fallback for a failed location request: reads the bundled default location list from a raw
 * resource and inserts it into the prefetch task.
 */
package de.talnolor.app.startup2;

import android.app.Activity;

import java.util.List;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.Location2;

class DefaultLocationsRunnable implements Runnable {
    final LocationRequestListener listener;
    final Activity activity;

    DefaultLocationsRunnable(LocationRequestListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        List<Location2> locations = LocationPrefetchTask.loadRawLocations(activity, R.raw.haf_default_locations);
        // The true flag marks these as defaults; the server path passes false.
        listener.owner.insertLocations(locations, true);
    }
}
