package de.talnolor.app.startup2;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.reviews.SmartReviewManager;

/**
 * Task which logs a new event for {@link SmartReviewManager}.
 */
public class SmartReviewTask extends StartupTask {

    /**
     * Remember whether the event was already logged, so it is logged only once.
     */
    private static boolean reviewShown;

    public SmartReviewTask(@NonNull TaskListener listener) {
        super(StartupPhase.SMART_REVIEW, listener);
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();
        // The flag is static, so the event is logged at most once per process. Without an activity
        // the flag stays unset, so a later run can still log it.
        if (activity != null && !reviewShown) {
            // The flag is set before logging, so a later run does not log again even if logEvent
            // throws.
            reviewShown = true;
            SmartReviewManager manager = SmartReviewManager.getInstance(activity);
            manager.logEvent(1);
            execute(new StartupTask[0]);
        } else {
            execute(new StartupTask[0]);
        }
    }
}
