/*
 * Runs widget updates as a scheduled job: the widget ids and foreground flag from the job extras
 * go to a WidgetJobTask, which does the work on its own thread.
 */
package de.talnolor.widget.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.support.annotation.RequiresApi;

import de.talnolor.utils.WidgetServiceUtils;

@RequiresApi(api = Build.VERSION_CODES.M)
public class WidgetJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        int[] appWidgetIds = params.getExtras().getIntArray("appWidgetId");
        boolean foreground = params.getExtras().getBoolean("widget.foreground", false);
        WidgetJobTask task = new WidgetJobTask(this, this, appWidgetIds, foreground, params);
        Thread jobThread = new Thread(task);
        jobThread.start();
        // Returning true keeps the job active after this method returns; the task ends it later by
        // calling jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // if we are in foreground, stop that.
        WidgetServiceUtils.stopForegroundCompat(this);
        return false;
    }
}
