package de.talnolor.app.startup2;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.utils.ContextUtils;

public class MapScreenTask extends StartupTask {

    public MapScreenTask(@Nullable TaskListener listener) {
        super(StartupPhase.NORMAL, listener);
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();
        // The map screen is created only when tracking is on and the activity is a TalnolorBaseApp.
        // The screen is built on the main thread, and the runnable continues the startup
        // afterwards.
        if (ContextUtils.trackingFlag && activity instanceof TalnolorBaseApp) {
            ContextUtils.runOnMainThread(new MapScreenRunnable(this, activity));
        } else {
            execute(new StartupTask[0]);
        }
    }
}
