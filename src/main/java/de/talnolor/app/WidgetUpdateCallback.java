/*
 * Finishes widget setup from the request a user picks. The request is serialized into the
 * "widgetdata" store, the widget is redrawn with the start location's name and refreshed through
 * WidgetUpdater, and the screen returns its result intent and closes. A settings change closes the
 * screen without setting a result.
 */
package de.talnolor.app;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViews;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.request.RequestParams;
import de.talnolor.widget.WidgetActionListener;
import de.talnolor.widget.WidgetUpdater;

class WidgetUpdateCallback implements WidgetActionListener {
    final TalnolorBaseApp app;
    final int widgetId;
    final Intent resultIntent;

    WidgetUpdateCallback(TalnolorBaseApp app, int widgetId, Intent resultIntent) {
        this.app = app;
        this.widgetId = widgetId;
        this.resultIntent = resultIntent;
    }

    @Override
    public void onRequestSelected(RequestParams request) {
        KeyValueStore store = StorageManager.open("widgetdata");
        // Keyed by widget id as text; for example, widget 42 is stored under "42".
        store.put(String.valueOf(widgetId), request.serialize());

        RemoteViews view = new RemoteViews(app.getPackageName(), R.layout.haf_widget_station_table);
        view.setTextViewText(R.id.widget_top_location, request.getStartLocation().getName());

        AppWidgetManager.getInstance(app).updateAppWidget(widgetId, view);

        int[] ids = new int[1];
        ids[0] = widgetId;
        WidgetUpdater.getInstance(app).updateWidgets(ids, true);

        // -1 is Activity.RESULT_OK.
        app.setResult(-1, resultIntent);
        app.finish();
    }

    @Override
    public void onSettingsChanged() {
        app.finish();
    }
}
