/*
 * Receives broadcasts for the app's home-screen widgets and turns them into start/stop calls on
 * WidgetUpdater, flags stored in the "prefer" preferences, and cleanup of per-widget data. Battery
 * low/okay toggle the active flag, screen on/off toggle the screen flag, and the custom
 * widget.extra and widget.online actions force refreshes. Below Android O a ScreenStateService is
 * started or stopped along with updates. getAllWidgetIds gathers the ids of all three provider
 * classes into one array.
 */
package de.talnolor.android;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.widget.WidgetUpdater;
import de.talnolor.widget.services.TalnolorConnectionWidgetProvider;
import de.talnolor.widget.services.TalnolorStationWidgetProvider;

import java.util.ArrayList;
import java.util.List;

public class TalnolorWidgetProvider extends AppWidgetProvider {
	/**
	 * getAllWidgetIds collects ids only for the classes listed here, so a new widget type needs
	 * its class added.
	 */
	private static final Class[] widgetProviders = {TalnolorWidgetProvider.class, TalnolorConnectionWidgetProvider.class, TalnolorStationWidgetProvider.class};

	public static int[] getAllWidgetIds(Context context) {
		final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		final List<int[]> appWidgetIds = new ArrayList<>();

		for (Class clazz : widgetProviders) {
			final ComponentName componentName = new ComponentName(context, clazz);
			appWidgetIds.add(appWidgetManager.getAppWidgetIds(componentName));
		}

		return concatIds(appWidgetIds);
	}

	/**
	 * Works in two passes: it first sums the lengths, then copies the ids in list order. For
	 * example, [3,7], [] and [9] give [3,7,9], and lists that are all empty give a zero-length
	 * array.
	 */
	private static int[] concatIds(List<int[]> lists) {
		int length = 0;

		for (int[] ary : lists) {
			length += ary.length;
		}

		final int[] result = new int[length];
		int pos = 0;

		for (int[] ary : lists) {
			for (int id : ary) {
				result[pos++] = id;
			}
		}

		return result;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The screen service is started before updateAll runs.
		toggleScreenService(context, true);
		WidgetUpdater.getInstance(context).updateAll();
	}

	@Override
	public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
		updateWidget(context, appWidgetId);
	}

	@Override
	public void onEnabled(Context context) {
		// Both flags are set true, and each setter starts updates on WidgetUpdater.
		setActive(context, true);
		setScreenState(context, true);
	}

	@Override
	public void onDisabled(Context context) {
		// Only the active flag is cleared; the screen flag keeps its last value.
		setActive(context, false);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// AppWidgetProvider.onReceive first dispatches the standard widget actions to callbacks
		// such as onUpdate and onEnabled; the custom handling below runs afterwards for every
		// action.
		super.onReceive(context, intent);

		final String MSG = "TalnolorWidgetProvider.onReceive(): " + intent.getAction();

		// Each branch checks the action for null, so a null action reaches the final else and is
		// logged.
		if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BATTERY_LOW)) {
			setActive(context, false);
		} else if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BATTERY_OKAY)) {
			setActive(context, true);
		} else if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			setScreenState(context, false);
		} else if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			setScreenState(context, true);
		} else if (intent.getAction() != null && intent.getAction().equals("widget.extra")) {
			WidgetUpdater.getInstance(context).updateAll();
		} else if (intent.getAction() != null && intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_DELETED)) {
			// -1 marks a missing extra. Stored data is keyed by the widget id as a decimal string.
			final int appWidgetId = intent.getIntExtra("appWidgetId", -1);
			if (appWidgetId != -1) {
				// The deleted widget's stored data is removed.
				final KeyValueStore st = StorageManager.open("widgetdata");
				st.remove(String.valueOf(appWidgetId));
			}
		} else if (intent.getAction() != null && intent.getAction().equals("widget.online")) {
			final int appWidgetId = intent.getIntExtra("appWidgetId", -1);
			if (appWidgetId != -1) {
				// lastonline is set to 0 before the single-widget update runs.
				resetLastOnline(context);
				updateWidget(context, appWidgetId);
			}
		} else {
			Log.w("WIDGET LOG", "no intent handling possible: " + intent.getAction());
		}
	}

	/**
	 * Wraps one id in an array and asks WidgetUpdater to update just that widget, passing true.
	 */
	private void updateWidget(Context context, int appWidgetId) {
		final int appWidgetIds[] = new int[1];
		appWidgetIds[0] = appWidgetId;
		WidgetUpdater.getInstance(context).updateWidgets(appWidgetIds, true);
	}

	private void resetLastOnline(Context context) {
		final SharedPreferences pref = context.getSharedPreferences("prefer", Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = pref.edit();
		edit.putLong("lastonline", 0);
		edit.apply();
	}

	/**
	 * Stores the flag, starts or stops updates, then toggles the screen service, which below O
	 * also starts or stops updates.
	 */
	private void setActive(Context context, boolean active) {
		saveFlag(context, "active", active);
		if (active) {
			WidgetUpdater.getInstance(context).startUpdates();
		} else {
			WidgetUpdater.getInstance(context).stopUpdates();
		}
		toggleScreenService(context, active);
	}

	private void toggleScreenService(Context context, boolean activate) {
		// do not toggle when we have oreo
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return;
		}

		final Intent intent = new Intent(context, ScreenStateService.class);

		if (activate) {
			context.startService(intent);
			WidgetUpdater.getInstance(context).startUpdates();
		} else {
			context.stopService(intent);
			WidgetUpdater.getInstance(context).stopUpdates();
		}
	}

	/**
	 * Writes into the same "prefer" file that holds lastonline; apply saves asynchronously.
	 */
	private void saveFlag(Context context, String key, boolean value) {
		final SharedPreferences pref = context.getSharedPreferences("prefer", Context.MODE_PRIVATE);
		final SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(key, value);
		edit.apply();
	}

	/**
	 * Unlike setActive, this never touches the screen service.
	 */
	private void setScreenState(Context context, boolean active) {
		saveFlag(context, "screen", active);
		if (active) {
			WidgetUpdater.getInstance(context).startUpdates();
		} else {
			WidgetUpdater.getInstance(context).stopUpdates();
		}
	}
}
