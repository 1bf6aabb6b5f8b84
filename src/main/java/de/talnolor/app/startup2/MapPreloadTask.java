/*
 * Normal-phase startup step that continues the sequence first and then loads the network map
 * synchronously for the current activity.
 */
package de.talnolor.app.startup2;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.maps.livemap.NetworkMapManager;

public class MapPreloadTask extends StartupTask {

    public MapPreloadTask(@Nullable TaskListener listener) {
        super(StartupPhase.NORMAL, listener);
    }

    @Override
    public void run() {
        execute();

        // This runs after execute(), so the next task does not wait for the map load; it is
        // skipped when no activity is attached.
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            NetworkMapManager.loadSync(activity, null, false);
        }
    }
}
