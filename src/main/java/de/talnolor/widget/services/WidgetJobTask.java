/*
 * Runs the shared widget update inside a scheduled job, entering foreground first if asked,
 * leaving foreground afterwards, and then reporting the job finished.
 */
package de.talnolor.widget.services;

import android.app.job.JobParameters;
import android.content.Context;

import de.talnolor.utils.WidgetServiceUtils;
import de.talnolor.widget.WidgetUpdateJob;

class WidgetJobTask extends WidgetUpdateJob{

    final WidgetJobService jobService;
    final JobParameters jobParameters;
    final boolean foreground;

    WidgetJobTask(WidgetJobService jobService, Context context, int[] appWidgetIds, boolean foreground, JobParameters parameters) {
        super(context, appWidgetIds);
        this.jobService = jobService;
        this.foreground = foreground;
        this.jobParameters = parameters;
    }

    @Override
    public void run() {
        WidgetServiceUtils.updateForeground(jobService, foreground);
        super.run();
        WidgetServiceUtils.stopForegroundCompat(jobService);
        // This call is needed because onStartJob returned true, so the job stays active until the
        // task reports it finished here.
        jobService.jobFinished(jobParameters, false); // Do not reschedule.
    }
}
