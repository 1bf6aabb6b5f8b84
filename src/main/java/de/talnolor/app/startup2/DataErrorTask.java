/*
 * Handles a missing storage permission. If the permission is now granted, it runs DataCheckTask
 * again with the same forced flag; otherwise it shows a dialog on the main thread, and the
 * dialog's buttons decide how the startup goes on. Without an activity it simply continues. The
 * dialog path ends either in handleOffline or in a fresh dialog after the app settings were
 * opened.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.permission.ExternalStoragePermission;
import de.talnolor.app.startup.StartupPhase;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.app.startup.TaskListener;
import de.talnolor.utils.ContextUtils;

/**
 * If {@link DataCheckTask} has detected storage permission denial it executes this task to request
 * the storage permission.
 */
public class DataErrorTask extends StartupTask {
    /**
     * Passed on to the DataCheckTask this task starts, so a forced check is still forced once the
     * permission is granted.
     */
    private boolean forced;

    public DataErrorTask(@Nullable TaskListener listener, boolean forced) {
        super(StartupPhase.LOW, listener);
        this.forced = forced;
    }

    @Override
    public void run() {
        checkPlanData();
    }

    /**
     * Ask user for permission or explain why permissions are needed.
     */
    private void showPermissionDialog() {
        ContextUtils.runOnMainThread(new DataErrorRunnable(this));
    }

    /**
     * Opens the app settings and shows the permission dialog again.
     */
    void onStorageGranted(Activity activity) {
        ContextUtils.openAppSettings(activity);
        // The dialog is shown again right after the settings are opened, so the startup keeps
        // waiting on the dialog's buttons.
        showPermissionDialog();
    }

    final void checkPlanData() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            execute(new StartupTask[0]);
        } else {
            ExternalStoragePermission permission = new ExternalStoragePermission(activity);
            if (permission.isGranted()) {
                execute(new StartupTask[]{new DataCheckTask(null, forced)});
            } else {
                showPermissionDialog();
            }
        }
    }

    final void handleOffline() {
        // In OFFLINE search mode the startup goes to ShutdownTask, which shows its queued messages
        // and finishes the activity; in any other mode it continues with no further tasks.
        if (AppConfig2.getInstance3().getSearchMethod() == ConnectionMode.OFFLINE) {
            execute(new StartupTask[]{ShutdownTask.INSTANCE});
        } else {
            execute(new StartupTask[0]);
        }
    }
}
