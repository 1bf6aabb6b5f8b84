/*
 * Creates the ticketing manager with TicketProvider and the current activity only when the
 * ticketing mode is LIB, and continues the startup in every case.
 */
package de.talnolor.app.startup2;

import android.support.annotation.Nullable;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.ticketing.TicketProvider;
import de.talnolor.ticketing.TicketingManager;
import de.talnolor.ticketing.TicketingMode;

/**
 * A asynchronous task to init ticketing. Actually it only inits in the library mode.
 */
public class TicketingTask extends StartupTask {
    public TicketingTask(@Nullable TaskListener listener) {
        super(StartupPhase.HIGH, listener);
    }

    @Override
    public void run() {
        if (TicketingManager.isMode(TicketingMode.LIB)) {
            TicketingManager.create(TicketProvider.class, getActivity());
        }
        execute(new StartupTask[0]);
    }
}
