/*
 * Mode listener that each TrafficTileSource registers on itself; when the "TRAFFIC" mode changes
 * it posts a TrafficRefreshTask to the main thread, and it ignores all other ids.
 */
package de.talnolor.maps.reachability;

import android.os.Handler;
import android.os.Looper;

import de.talnolor.maps.hint.ModeListener;

class TrafficListener implements ModeListener {
    final TrafficTileSource owner;

    TrafficListener(TrafficTileSource tileSource) {
        this.owner = tileSource;
    }

    @Override
    public void onMapModeChanged(String id) {
        if ("TRAFFIC".equals(id)) {
            new Handler(Looper.getMainLooper()).post(new TrafficRefreshTask(this));
        }
    }
}
