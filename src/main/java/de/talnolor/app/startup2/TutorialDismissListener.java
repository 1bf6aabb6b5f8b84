/*
 * Dismiss handler for the tutorial dialog that continues the startup of the owning TutorialTask,
 * however the dialog is closed.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

import de.talnolor.app.startup.StartupTask;

class TutorialDismissListener implements DialogInterface.OnDismissListener {
    final TutorialRunnable runnable;

    TutorialDismissListener(TutorialRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        runnable.task.execute(new StartupTask[0]);
    }
}
