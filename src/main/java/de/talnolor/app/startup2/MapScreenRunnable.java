/*
 * Runs on the main thread for MapScreenTask: it creates an expandable or basic map screen as
 * configured, attaches it to the activity, and then continues the startup.
 */
package de.talnolor.app.startup2;

import android.app.Activity;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.maps.screen.BasicMapScreen;
import de.talnolor.maps.screen.ExpandableMapScreen;

class MapScreenRunnable implements Runnable {
    final MapScreenTask task;
    final Activity activity;

    MapScreenRunnable(MapScreenTask task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void run() {
        BasicMapScreen screen;
        if (AppConfig2.getInstance3().isRequestExpandingMap()) {
            // The activity must both implement AppHost and be a TalnolorBaseApp, or these casts
            // throw ClassCastException.
            screen = new ExpandableMapScreen((AppHost) activity, null);
        } else {
            screen = new BasicMapScreen((AppHost) activity, null);
        }
        ((TalnolorBaseApp)activity).setMapScreen(screen);
        task.execute(new StartupTask[0]);
    }
}
