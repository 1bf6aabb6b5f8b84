/*
 * Restart-phase action that relaunches the app from TalnolorStarter in a new task, putting the
 * current process id in the "RestartProcess" extra.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import de.talnolor.android.TalnolorStarter;
import de.talnolor.app.startup.StartupPhase;

public final class RestartTask extends ActionTask {
    /**
     * The only instance; the constructor is private and passes no listener.
     */
    public static final ActionTask INSTANCE = new RestartTask();

    private RestartTask() {
        super(StartupPhase.RESTART, null);
    }

    @Override
    public void performAction() {
        Activity activity = getActivity();

        // With no activity there is no context to start from, so nothing happens.
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, TalnolorStarter.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK with CLEAR_TASK starts TalnolorStarter as the root of a fresh task and removes
            // the existing activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("RestartProcess", Process.myPid());
            activity.startActivity(intent);
        }
    }
}
