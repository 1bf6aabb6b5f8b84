/*
 * Static helpers for widget services: one reads a widget's height from the AppWidgetManager
 * options, and the others move a Service into or out of the foreground. The foreground start
 * happens only on Android N or later, when an update is requested and data saver is active.
 */
package de.talnolor.utils;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import de.talnolor.notification.service.NotificationHelper;

public class WidgetServiceUtils {
    /**
     * Returns the widget height, using the maximum height in portrait and the minimum height otherwise.
     */
    public static int getWidgetHeight(Context context, int appWidgetId) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Portrait uses the maximum-height option and any other orientation the minimum. Both
        // values are in dp and are converted to pixels.
        boolean portrait = context.getResources()
                .getConfiguration()
                .orientation == Configuration.ORIENTATION_PORTRAIT;
        return ContextUtils.dpToPx(context, manager.getAppWidgetOptions(appWidgetId)
                .getInt(portrait
                        ? AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT
                        : AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT));
    }

    public static void updateForeground(Service service, boolean update) {
        if (!update || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        if (!ContextUtils.isDataSaverActive(service)) {
            return;
        }
        service.startForeground(NotificationHelper.nextNotificationId(), NotificationHelper
                .createWidgetUpdateNotification(service));
    }

    public static void stopForegroundCompat(Service service) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        // STOP_FOREGROUND_REMOVE also removes the foreground notification; the constant exists
        // only from API level 24, which the version check guards.
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }
}
