/*
 * Exit callback for the update notice dialog. When update is true, it starts the updater activity
 * in this package and sends the startup to ShutdownTask. Otherwise it shuts down in OFFLINE search
 * mode and continues in any other mode. The status code is not read.
 */
package de.talnolor.app.startup2;

import android.app.Activity;
import android.content.Intent;

import de.talnolor.app.AppConfig2;
import de.talnolor.app.ConnectionMode;
import de.talnolor.app.startup.StartupTask;
import de.talnolor.main.ExitHandler;

class UpdateExitHandler implements ExitHandler {
    final UpdateNoticeTask task;
    final Activity activity;

    UpdateExitHandler(UpdateNoticeTask task, Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void handleExit(boolean update, int statusCode) {
        if (update) {
            // Starts the updater and shuts the app down.
            Intent intent = new Intent();
            intent.setClassName(activity.getPackageName(), "de.talnolor.updater.MainActivity");
            // FLAG_ACTIVITY_NEW_TASK starts the updater in a task of its own, apart from the
            // activity that ShutdownTask then finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            task.execute(new StartupTask[]{ShutdownTask.INSTANCE});
        } else {
            if (AppConfig2.getInstance3().getSearchMethod() == ConnectionMode.OFFLINE) {
                task.execute(new StartupTask[]{ShutdownTask.INSTANCE});
            } else {
                task.execute(new StartupTask[0]);
            }
        }
    }
}
