package de.talnolor.widget;

import android.content.Context;
import android.os.Build;

/**
 * Entry point for widget updates. Uses the job scheduler where the system has one, alarms
 * otherwise.
 */
public class WidgetUpdater {

	private static WidgetUpdater instance;

	private final WidgetScheduler scheduler;

	private WidgetUpdater(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			scheduler = new JobWidgetScheduler(context);
		} else {
			scheduler = new AlarmWidgetScheduler(context);
		}
	}

	public static synchronized WidgetUpdater getInstance(Context context) {
		if (instance == null) {
			instance = new WidgetUpdater(context.getApplicationContext());
		}
		return instance;
	}

	/** Updates all widgets now. */
	public void updateAll() {
		scheduler.scheduleUpdateNow();
	}

	/** Updates the given widgets now. */
	public void updateWidgets(int[] appWidgetIds, boolean forceUpdate) {
		scheduler.scheduleUpdate(appWidgetIds, forceUpdate);
	}

	/** Resumes the regular updates, e.g. when the screen turns on. */
	public void startUpdates() {
		scheduler.scheduleNextUpdate();
	}

	/** Stops the regular updates, e.g. when the screen turns off. */
	public void stopUpdates() {
		scheduler.cancelUpdates();
	}

	/** Called when an update run has ended: plans the next one. */
	public void finishUpdate() {
		scheduler.scheduleNextUpdate();
	}
}
