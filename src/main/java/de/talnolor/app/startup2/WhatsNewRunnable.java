/*
 * Main-thread step of WhatsNewTask: it builds the what's new dialog, attaches a dismiss listener
 * that resumes the startup, records a whatsnew screen view for the dialog's owner activity, and
 * shows the dialog.
 */
package de.talnolor.app.startup2;

import android.app.Activity;

import de.talnolor.onboarding.WhatsNewDialog;
import de.talnolor.tracking.TrackingManager;

class WhatsNewRunnable implements Runnable {
    final WhatsNewTask task;
    final Activity activity;

    WhatsNewRunnable(WhatsNewTask task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void run() {
        WhatsNewDialog dialog = new WhatsNewDialog(activity);
        dialog.setOnDismissListener(new WhatsNewDismissListener(this));
        TrackingManager.trackScreen(dialog.getDialog().getOwnerActivity(), "whatsnew");
        dialog.getDialog().show();
    }
}
