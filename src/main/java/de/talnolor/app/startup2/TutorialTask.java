/*
 * Asks TutorialHelper, with the forced flag, whether the tutorial is due. If so, and an activity
 * is present, it shows the tutorial on the main thread, and the startup continues from the
 * dialog's dismissal; otherwise it continues at once.
 */
package de.talnolor.app.startup2;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.onboarding.TutorialHelper;
import de.talnolor.utils.ContextUtils;

/**
 * A asynchronous task to show tutorial.
 */
public class TutorialTask extends StartupTask {
    private final boolean forced;

    public TutorialTask(@NonNull TaskListener listener, boolean forced) {
        super(StartupPhase.TUTORIAL, listener);
        this.forced = forced;
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();
        // showTutorialIfNeeded is called before the activity check, so it runs even when there is
        // no activity.
        if (TutorialHelper.showTutorialIfNeeded(forced) && activity != null) {
            ContextUtils.runOnMainThread(new TutorialRunnable(this, activity));
        } else {
            execute(new StartupTask[0]);
        }
    }
}
