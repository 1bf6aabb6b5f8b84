package de.talnolor.app.startup2;

import android.app.Activity;

import de.talnolor.app.startup.StartupPhase;

/**
 * Task which shows its queued messages and then finishes the activity.
 */
final public class ShutdownTask extends MessageQueueTask {

    /**
     * This instance is shared, so messages enqueued by different tasks all end up in the same
     * queue.
     */
    public static final MessageQueueTask INSTANCE = new ShutdownTask();

    private ShutdownTask() {
        super(StartupPhase.SHUTDOWN, null);
    }

    /**
     * Runs once the queued messages have been shown, and finishes the activity instead of
     * continuing the startup.
     */
    @Override
    protected void execute() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
