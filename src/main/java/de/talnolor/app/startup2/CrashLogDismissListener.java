/*
 * Dismiss handler for the crash log dialog that continues the startup of the CrashlyticsTask held
 * by its CrashLogDialogRunnable.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

import de.talnolor.app.startup.StartupTask;

class CrashLogDismissListener implements DialogInterface.OnDismissListener {

    final CrashLogDialogRunnable runnable;

    CrashLogDismissListener(CrashLogDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        runnable.task.execute(new StartupTask[0]);
    }
}
