/*
 * Main-thread step of TutorialTask: it shows the tutorial dialog with a dismiss listener, so the
 * startup resumes only after the dialog closes.
 */
package de.talnolor.app.startup2;

import android.app.Activity;

import de.talnolor.onboarding.TutorialDialog;

class TutorialRunnable implements Runnable {
    final TutorialTask task;
    final Activity activity;

    TutorialRunnable(TutorialTask task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void run() {
        TutorialDialog dialog = new TutorialDialog(activity);
        dialog.setOnDismissListener(new TutorialDismissListener(this));
        dialog.show();
    }
}
