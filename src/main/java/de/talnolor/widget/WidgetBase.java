/*
 * Shares the refresh sequence of home-screen widgets. refreshWidget pushes a progress state, wires
 * the tap intents, lets the subclass fill the views through updateViews, and pushes the final
 * state. In offline mode a widget without a result gets a fixed empty layout instead. The update
 * job reads lastUpdateTime and refreshed afterwards; lastUpdateTime starts as the caller's
 * suggested time and subclasses may lower it.
 */
package de.talnolor.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import de.talnolor.android.TalnolorWidgetProvider;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestParams;
import de.talnolor.main.TalnolorApp;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;

import java.util.Calendar;

public abstract class WidgetBase<RP extends RequestParams> {

    private final AppWidgetManager widgetManager;
    protected final Context context;
    protected final int appWidgetId;
    protected final RP requestData;

    protected long lastUpdateTime;
    /**
     * Set only by subclasses. This class only initializes it to false.
     */
    protected boolean refreshed;

    public WidgetBase(Context context, int appWidgetId, RP requestData) {
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.requestData = requestData;
        refreshed = false;
        widgetManager = AppWidgetManager.getInstance(context);
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isRefreshed() {
        return refreshed;
    }

    /**
     * Returns false only when online widgets are off and hasResult finds nothing. The first
     * updateAppWidget shows the progress indicator while updateViews may block on a search.
     */
    public boolean refreshWidget(long maxTime) {
        lastUpdateTime = maxTime;

        if (!AppConfig2.getInstance3().isOnlineWidgets() && !hasResult()) {
            showEmptyState(widgetManager, appWidgetId);
            return false;
        }

        RemoteViews updateViews = new RemoteViews(context.getPackageName(), getLayoutId());

        updateViews.setViewVisibility(R.id.widget_top_update, View.INVISIBLE);
        updateViews.setViewVisibility(R.id.widget_top_refresh, View.GONE);
        updateViews.setViewVisibility(R.id.widget_top_progress, View.VISIBLE);
        widgetManager.updateAppWidget(appWidgetId, updateViews);

        // Tapping the rows opens TalnolorApp with the serialized request. Using appWidgetId as the
        // PendingIntent request code keeps a separate intent per widget, and FLAG_CANCEL_CURRENT
        // replaces an older intent's extras.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, TalnolorApp.class);

        Bundle bundle = new Bundle();
        bundle.putInt("de.talnolor.android.source", getSource());
        bundle.putString("de.talnolor.android.requestdata", requestData.serialize());
        bundle.putBoolean("de.talnolor.android.time", true);
        bundle.putBoolean("de.talnolor.android.search", true);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        updateViews.setOnClickPendingIntent(R.id.widget_member_layout,
                PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        // Tapping the header sends "widget.online" with the widget id to TalnolorWidgetProvider.
        intent = new Intent("widget.online");
        intent.setClass(context, TalnolorWidgetProvider.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        updateViews.setOnClickPendingIntent(R.id.widget_top_layout,
                PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT));

        // do update

        updateViews(updateViews);

        // end update

        updateViews.setViewVisibility(R.id.widget_top_progress, View.GONE);
        // Once updateViews returns, the progress indicator gives way to the header.
        updateViews.setViewVisibility(R.id.widget_top_update, View.VISIBLE);
        updateViews.setViewVisibility(R.id.widget_top_refresh, View.VISIBLE);
        updateViews.setViewVisibility(R.id.widget_top_location, View.VISIBLE);

        widgetManager.updateAppWidget(appWidgetId, updateViews);

        return true;
    }

    /**
     * Uses the connection layout for every widget type, with the header controls hidden and a
     * single empty-view row.
     */
    private void showEmptyState(AppWidgetManager widgetManager, int appWidgetId) {
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.haf_widget_connection);

        updateViews.setViewVisibility(R.id.widget_top_update, View.GONE);
        updateViews.setViewVisibility(R.id.widget_top_location, View.INVISIBLE);
        updateViews.setTextViewText(R.id.widget_top_location, " ");
        updateViews.setViewVisibility(R.id.widget_top_refresh, View.GONE);
        updateViews.setViewVisibility(R.id.widget_top_progress, View.GONE);

        updateViews.removeAllViews(R.id.widget_member_layout);
        RemoteViews emptyview = new RemoteViews(context.getPackageName(), R.layout.haf_widget_empty_view);
        updateViews.addView(R.id.widget_member_layout, emptyview);

        widgetManager.updateAppWidget(appWidgetId, updateViews);
    }

    /**
     * Takes the departure HHMM of the first current entry and returns today at that time plus one
     * minute, seconds cleared. If that time has passed, it moves to the next day. Example: a
     * departure at 0815 checked at 07:50 gives 08:16 today, while 0005 checked at 23:50 gives
     * 00:06 tomorrow.
     */
    protected long computeNextUpdateTime(Object listOrSet) {
        int timeDepTable;

        if (listOrSet instanceof ConnectionSet2) {
            ConnectionSet2 cset = (ConnectionSet2) listOrSet;
            int firstIndex = ConnectionChecksums.findConnectionIndex(cset, new TalnolorDateTime());
            timeDepTable = cset.getConnection(firstIndex).getDeparture().getDepartureTime();
        } else {
            ConnectionList cons = (ConnectionList) listOrSet;
            int firstIndex = ConnectionChecksums.findListIndex(cons, new TalnolorDateTime());
            timeDepTable = cons.getEntry(firstIndex).getSection().getDepartureTime();
        }

        Calendar timeUpdate = Calendar.getInstance();
        timeUpdate.set(Calendar.HOUR_OF_DAY, timeDepTable / 100);
        timeUpdate.set(Calendar.MINUTE, timeDepTable % 100);
        timeUpdate.add(Calendar.MINUTE, 1);
        timeUpdate.set(Calendar.SECOND, 0);
        timeUpdate.set(Calendar.MILLISECOND, 0);

        if (timeUpdate.getTimeInMillis() < System.currentTimeMillis()) {
            timeUpdate.add(Calendar.DATE, 1);
        }

        return timeUpdate.getTimeInMillis();
    }

    protected void trackEvent(String event) {
        TrackingManager.trackEvent(event, new TrackingParam[0]);
    }

    /**
     * The value placed in the source extra of the tap intent.
     */
    protected abstract int getSource();

    protected abstract void updateViews(RemoteViews view);

    /**
     * refreshWidget calls this only when online widgets are off.
     */
    protected abstract boolean hasResult();

    protected abstract int getLayoutId();

}
