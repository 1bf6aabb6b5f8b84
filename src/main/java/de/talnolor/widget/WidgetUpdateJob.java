/*
 * Refreshes a set of widgets in one run. Each id's serialized request from "widgetdata" selects a
 * ConnectionWidget or a StationTableWidget, which refreshes against the current suggested time.
 * Afterwards the job stores "nextsearch", and possibly "lastonline", in the "prefer" preferences,
 * which StationTableWidget reads to judge cache freshness. WidgetUpdater.finishUpdate runs in
 * every case.
 */
package de.talnolor.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.hybrid.StationBoardRequest;

import java.util.Date;

public class WidgetUpdateJob implements Runnable {

    private final int[] widgetIds;
    private final Context context;

    public WidgetUpdateJob(Context context, int[] widgetIds) {
        this.context = context;
        this.widgetIds = widgetIds;
    }

    @Override
    public void run() {
        try {
            long maxTime = alignUpdateTime(System.currentTimeMillis() + 5 * 60 * 1000L);
            boolean hasUpdated = false;

            String locd = "Suggested update time: " + new Date(maxTime);

            for (int widgetId : widgetIds) {
                WidgetBase widget = createWidget(widgetId);

                if (widget != null && widget.refreshWidget(maxTime)) {
                    String logd = "WidgetUpdateJob: widget " + widgetId + " updated.";

                    long upDate = widget.getLastUpdateTime();
                    // Only widgets that refreshed pass their time on to the next widget.
                    // StationTableWidget can only lower it, so the stored time leans toward the
                    // earliest wanted update.
                    maxTime = upDate;
                    hasUpdated = hasUpdated || widget.isRefreshed();
                }
            }

            SharedPreferences prefs = context.getSharedPreferences("prefer", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();

            long nextTriggerMax = alignUpdateTime(maxTime);
            String logd = "Suggested update time: " + new Date(nextTriggerMax);

            long upTime = alignUpdateTime(prefs.getLong("lastonline", 0L) + (5 * 60 * 1000L));

            edit.putLong("nextsearch", nextTriggerMax);

            // lastonline is renewed when any widget reports isRefreshed or when the five-minute
            // window has passed. Example: a last value of 12:00:10, checked at 12:06:30, aligns to
            // 12:06:00, so it is renewed.
            if (hasUpdated || upTime < System.currentTimeMillis()) {
                edit.putLong("lastonline", System.currentTimeMillis());
            }

            edit.apply();

        } catch (Exception e) {
            Log.e("WIDGET LOG", "genereller fehler beim widget-update");

        } finally {
            WidgetUpdater updater = WidgetUpdater.getInstance(context);
            updater.finishUpdate();
        }
    }

    /**
     * Truncates to the minute and adds one minute if the result is already past. Example at
     * 10:00:30: 10:05:30 becomes 10:05:00, and 09:59:50 becomes 10:00:00, which is still past.
     */
    private static long alignUpdateTime(long time) {
        time = (time / (60 * 1000L)) * (60 * 1000L); // auf Minutengenau
        if (time < System.currentTimeMillis()) {
            time += 60 * 1000L;
        }
        return time;
    }

    /**
     * Ids whose stored request is neither type return null, and run skips them.
     */
    private WidgetBase createWidget(int widgetId) {
        KeyValueStore storage = StorageManager.open("widgetdata");

        String rDataRaw = storage.get(String.valueOf(widgetId));
        RequestParams reqData = RequestParams.deserialize(rDataRaw);

        if (reqData instanceof ConnectionRequest) {
            ConnectionRequest rdcr = (ConnectionRequest) reqData;
            return new ConnectionWidget(context, widgetId, rdcr);
        } else if (reqData instanceof StationBoardRequest) {
            StationBoardRequest rbsr = (StationBoardRequest) reqData;
            return new StationTableWidget(context, widgetId, rbsr);
        } else {
            return null;
        }
    }

    /**
     * Returns the stored next search time, or five minutes from now rounded by alignUpdateTime
     * when none is stored.
     */
    static long getNextSearchTime(Context context) {
        long nextTrigger = alignUpdateTime(System.currentTimeMillis() + 5 * 60 * 1000L);
        SharedPreferences prefs = context.getSharedPreferences("prefer", Context.MODE_PRIVATE);

        return prefs.getLong("nextsearch", nextTrigger);
    }

}
