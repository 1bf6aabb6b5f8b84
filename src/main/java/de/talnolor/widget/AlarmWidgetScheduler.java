/*
 * Drives widget refreshes through AlarmManager and direct service starts. Immediate updates start
 * a service looked up by class name and pass the widget ids as an extra. scheduleNextUpdate sets
 * or clears a single wall-clock alarm that broadcasts to the widget provider. The alarm is kept
 * only while some widget has stored request parameters and the "active" and "screen" preferences
 * are on, and cancelUpdates removes it by rebuilding the same PendingIntent.
 */
package de.talnolor.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import de.talnolor.android.TalnolorWidgetProvider;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.request.RequestParams;

/**
 * A widget scheduler that schedules the updates using {@link android.app.AlarmManager AlarmManager}.
 * A standard fallback for apps without access to recent APIs.
 */
class AlarmWidgetScheduler implements WidgetScheduler {

	private final Context context;

	AlarmWidgetScheduler(Context context) {
		this.context = context;
	}

	@Override
	public void scheduleUpdateNow() {
		scheduleUpdate(TalnolorWidgetProvider.getAllWidgetIds(context), false);
	}

	@Override
	public void scheduleUpdate(int[] appWidgetIds, boolean forceUpdate) {
		try {
			// The service is resolved at run time, so when the class is absent the update is only
			// logged and nothing starts.
			Class<?> cls = Class.forName("de.talnolor.android.WidgetService").asSubclass(Service.class);
			Intent i = new Intent(context, cls);
			i.putExtra("appWidgetId", appWidgetIds);
			context.startService(i);
		} catch (ClassNotFoundException e) {
			Log.i("Widget Scheduler", "widget service not found");
		}
	}

	@Override
	public void scheduleNextUpdate() {
		SharedPreferences prefer = context.getSharedPreferences(
				"prefer", 0);
		// Becomes true once any widget id has request parameters that deserialize from the
		// "widgetdata" store; the loop stops at the first hit.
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

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		// - register alarm if a widget exists and updates are active
		// - unregister alarm if (no-widget-existing || !prefer.getBoolean("active", true))
		if (hadWidget && prefer.getBoolean("active", true)
				&& prefer.getBoolean("screen", true)) {
			// Clearing first keeps at most one pending alarm; RTC fires at wall-clock time but
			// does not wake a sleeping device.
			cancelUpdates();
			am.set(AlarmManager.RTC,
					WidgetUpdateJob.getNextSearchTime(context),
					createAlarmIntent());
		}

		if (!prefer.getBoolean("active", true) || !hadWidget) {
			cancelUpdates();
		}
	}

	/**
	 * Every call builds an identical intent, which is what lets cancel match the alarm that was
	 * set earlier.
	 */
	private PendingIntent createAlarmIntent() {
		Intent i = new Intent(context, TalnolorWidgetProvider.class);
		i.setAction("widget.extra");
		return PendingIntent.getBroadcast(context, 0, i, 0);
	}

	@Override
	public void cancelUpdates() {
		final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (alarmManager != null) {
			alarmManager.cancel(createAlarmIntent());
		}
	}
}
