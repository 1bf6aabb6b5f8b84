/*
 * Normal-phase startup step that clears the network map cache when asked to and then continues the
 * sequence.
 */
package de.talnolor.app.startup2;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.maps.livemap.NetworkMapManager;

public class MapReloadTask extends StartupTask {

    /**
     * Set once in the constructor; when false, run() only continues.
     */
    private boolean reloadMaps;

    public MapReloadTask(@NonNull TaskListener listener, boolean reloadMaps) {
        super(StartupPhase.NORMAL, listener);
        this.reloadMaps = reloadMaps;
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();
        // The cache is cleared only when there is both an activity and the flag; execute() follows
        // either way.
        if (activity != null && reloadMaps) {
            NetworkMapManager.clearCache(activity);
        }

        execute();
    }
}
