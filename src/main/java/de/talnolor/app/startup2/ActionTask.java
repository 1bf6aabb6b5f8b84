package de.talnolor.app.startup2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.TaskListener;

/**
 * Shows its queued messages like every {@link MessageQueueTask} and then performs its action
 * instead of continuing the startup.
 */
public abstract class ActionTask extends MessageQueueTask {

    protected ActionTask(@NonNull StartupPhase phase, @Nullable TaskListener listener) {
        super(phase, listener);
    }

    /**
     * Runs once every queued message has been shown.
     */
    public abstract void performAction();

    @Override
    protected void execute() {
        performAction();
    }
}
