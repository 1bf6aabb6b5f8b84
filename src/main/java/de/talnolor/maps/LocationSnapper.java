package de.talnolor.maps;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.maps.screen.BasicMapScreen;

/**
 * Snaps a map point to a nearby shown stop, or resolves it, on a background task. At most one task
 * is kept per snapper.
 */
public class LocationSnapper {

    BasicMapScreen screen;

    SnapListener listener;

    /**
     * Search radius in pixels from the click location.
     */
    int snapDistance;

    private SnapTask task;

    public LocationSnapper(@NonNull BasicMapScreen screen) {
        this.screen = screen;
        // Read once at construction.
        snapDistance = screen.getContext().getResources().getDimensionPixelSize(R.dimen.haf_request_map_location_snap_distance);
    }

    /**
     * Any running snap is cancelled first, so only the newest point reports a result.
     */
    public synchronized void startSnap(GeoPoint geoPoint) {
        cancelSnap();

        task = new SnapTask(this, geoPoint);
        task.execute();
    }

    /**
     * cancel(false) lets a running lookup finish, but the task's cancellation checks drop its
     * result. Safe to call when no task exists.
     */
    public synchronized void cancelSnap() {
        if (task != null) {
            task.cancel(false);
        }
        task = null;
    }

    /**
     * @param listener optional listener (null for none) that is notified of the resolved location.
     */
    public void setSnapListener(@Nullable SnapListener listener) {
        this.listener = listener;
    }
}
