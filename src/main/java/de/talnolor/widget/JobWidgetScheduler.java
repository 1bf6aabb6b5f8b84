/*
 * Schedules widget refreshes as JobScheduler jobs run by WidgetJobService. Each job carries the
 * widget ids and a foreground flag in its extras and uses job id 0, so a newly scheduled job
 * replaces the pending one. scheduleUpdate asks for an immediate run. scheduleNextUpdate first
 * cancels everything, then delays a job until the next search time, but only if a widget has
 * stored request parameters and the "active" and "screen" preferences are on.
 */
package de.talnolor.widget;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PersistableBundle;
import android.support.annotation.RequiresApi;

import de.talnolor.android.TalnolorWidgetProvider;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.request.RequestParams;
import de.talnolor.widget.services.WidgetJobService;

/**
 * A widget scheduler that uses the {@link JobScheduler} for background updates.
 */
@RequiresApi(api = 23)
class JobWidgetScheduler implements WidgetScheduler {

	private final JobScheduler jobScheduler;
	private final Context context;

	JobWidgetScheduler(Context context) {
		this.context = context;
		jobScheduler = context.getSystemService(JobScheduler.class);
	}

	@Override
	public void scheduleUpdateNow() {
		scheduleUpdate(TalnolorWidgetProvider.getAllWidgetIds(context), false);
	}

	@Override
	public void scheduleUpdate(int[] appWidgetIds, boolean forceUpdate) {
		JobInfo.Builder b = createJobBuilder(appWidgetIds, forceUpdate);
		// A zero override deadline lets the job run right away even when other constraints are not
		// met.
		b.setOverrideDeadline(0);
		jobScheduler.schedule(b.build());
	}

	@Override
	public void scheduleNextUpdate() {
		SharedPreferences prefer = context.getSharedPreferences(
				"prefer", 0);
		boolean hadWidget = false;
		int[] ids = TalnolorWidgetProvider.getAllWidgetIds(context);
		if (ids != null && ids.length > 0) {
			KeyValueStore cache = StorageManager.open("widgetdata");
			for (int id : ids) {
				RequestParams rp = RequestParams.deserialize(cache
						.get(String.valueOf(id)));
				if (rp != null) {
					hadWidget = true;
					break;
				}
			}
		}

		// cancel any pending jobs before scheduling a new one
		cancelUpdates();

		if (hadWidget && prefer.getBoolean("active", true)
				&& prefer.getBoolean("screen", true)) {
			long nextSearchTime = WidgetUpdateJob.getNextSearchTime(context);
			// Clamped so a search time already in the past yields an immediate job; a time 90 s
			// ahead gives 90000 ms latency.
			long minimumLatency = Math.max(0, nextSearchTime - System.currentTimeMillis());
			String logMessage = "Scheduling update in " + (minimumLatency / 1000) + "s";
			JobInfo.Builder jobInfoBuilder = createJobBuilder(ids, false).setMinimumLatency(minimumLatency);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// The battery constraint exists only from Android O on.
				jobInfoBuilder.setRequiresBatteryNotLow(true);
			}
			jobScheduler.schedule(jobInfoBuilder.build());
		}
	}

	@Override
	public void cancelUpdates() {
		// Cancels every job this app has scheduled, not only widget jobs.
		jobScheduler.cancelAll();
	}

	private JobInfo.Builder createJobBuilder(int[] appWidgetIds, boolean forceUpdate) {
		ComponentName serviceComponentName = new ComponentName(context, WidgetJobService.class);
		PersistableBundle extras = new PersistableBundle();
		extras.putIntArray("appWidgetId", appWidgetIds);
		extras.putBoolean("widget.foreground", forceUpdate);
		return new JobInfo.Builder(0, serviceComponentName).setExtras(extras);
	}
}
