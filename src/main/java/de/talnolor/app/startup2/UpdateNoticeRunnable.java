/*
 * Main-thread step of UpdateNoticeTask that shows a MessageDialog with the task's title and
 * message and hands it the exit callback, which decides how the startup continues.
 */
package de.talnolor.app.startup2;

import android.app.Activity;

import de.talnolor.main.ExitHandler;
import de.talnolor.ui.screens.MessageDialog;

class UpdateNoticeRunnable implements Runnable {
    final UpdateNoticeTask task;
    final Activity activity;
    final ExitHandler callback;

    UpdateNoticeRunnable(UpdateNoticeTask task, Activity activity, ExitHandler callback) {
        this.task = task;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        new MessageDialog(activity, callback, task.title, task.message, 0).show();
    }
}
