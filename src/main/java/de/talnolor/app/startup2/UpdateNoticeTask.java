/*
 * Shows a title and message and lets the user's answer choose the next task. With an activity, it
 * builds an UpdateExitHandler and shows the dialog on the main thread; without one, it continues
 * at once.
 */
package de.talnolor.app.startup2;

import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.main.ExitHandler;
import de.talnolor.utils.ContextUtils;

/**
 * Shows the given message to the user and continues depending on the user's choice.
 */
public class UpdateNoticeTask extends StartupTask {
    /**
     * Read directly by UpdateNoticeRunnable when it builds the dialog.
     */
    String title;
    String message;

    public UpdateNoticeTask(TaskListener listener, String title, String message) {
        super(StartupPhase.NORMAL, listener);
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            ExitHandler callback = new UpdateExitHandler(this, activity);
            ContextUtils.runOnMainThread(new UpdateNoticeRunnable(this, activity, callback));
        } else {
            execute(new StartupTask[0]);
        }
    }
}
