/*
 * Normal-phase startup step that starts the TicketLogger with the application context when an
 * activity is present, then continues the sequence either way.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.support.annotation.Nullable;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.ticketing.action.TicketLogger;

public class TicketingSetupTask extends StartupTask {
    public TicketingSetupTask(@Nullable TaskListener listener) {
        super(StartupPhase.NORMAL, listener);
    }

    @Override
    public void run() {
        Activity activity = getActivity();

        if (activity != null) {
            TicketLogger.start(activity.getApplicationContext());
        }

        execute();
    }
}
