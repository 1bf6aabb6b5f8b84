/*
 * Shows the what's new dialog on the main thread when an activity exists and WhatsNewHelper, given
 * the forced flag, says it is due. The startup then continues from the dialog's dismissal, and
 * otherwise at once.
 */
package de.talnolor.app.startup2;

import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.onboarding.WhatsNewHelper;
import de.talnolor.utils.ContextUtils;

/**
 * A asynchronous task to show the what's new dialog.
 */
public class WhatsNewTask extends StartupTask {
    private final boolean forced;

    public WhatsNewTask(TaskListener listener, boolean forced) {
        super(StartupPhase.WHATS_NEW, listener);
        this.forced = forced;
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();
        // The activity is checked first, so without one the helper is never consulted.
        if (activity != null && WhatsNewHelper.showWhatsNewIfNeeded(forced)) {
            ContextUtils.runOnMainThread(new WhatsNewRunnable(this, activity));
        } else {
            execute(new StartupTask[0]);
        }
    }
}
