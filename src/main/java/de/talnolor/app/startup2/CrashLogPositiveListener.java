/*
 * Handles the crash log dialog's positive button by doing nothing; the button closes the dialog,
 * and the dismiss listener continues the startup.
 */
package de.talnolor.app.startup2;

import android.content.DialogInterface;

class CrashLogPositiveListener implements DialogInterface.OnClickListener {

    final CrashLogDialogRunnable runnable;

    CrashLogPositiveListener(CrashLogDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
