package de.talnolor.app.startup2;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;

class CrashLogDialogRunnable implements Runnable {
    final CrashlyticsTask task;
    final Activity activity;

    CrashLogDialogRunnable(CrashlyticsTask task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void run() {
        // No dialog is shown for a finishing activity; the startup then continues here. Otherwise,
        // any way of closing the dialog continues the startup through CrashLogDismissListener.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setTitle(R.string.haf_settings_crashlogs)
                    .setMessage(R.string.haf_settings_crashlogs_text)
                    .setPositiveButton(R.string.haf_yes, new CrashLogPositiveListener(this))
                    .setNegativeButton(R.string.haf_no, new CrashLogNegativeListener(this))
                    .setOnDismissListener(new CrashLogDismissListener(this)).show();
        } else {
            task.execute();
        }
    }
}
