/*
 * Dismiss handler for the what's new dialog that continues the startup of the owning WhatsNewTask,
 * however the dialog is closed.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

import de.talnolor.app.startup.StartupTask;

class WhatsNewDismissListener implements DialogInterface.OnDismissListener {
    final WhatsNewRunnable runnable;

    WhatsNewDismissListener(WhatsNewRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        runnable.task.execute(new StartupTask[0]);
    }
}
