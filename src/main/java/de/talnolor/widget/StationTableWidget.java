/*
 * Builds a station departure or arrival board for one home-screen widget. WidgetBase.refreshWidget
 * calls updateViews, which stamps the request with the current time and gets a list from
 * loadTimetable. loadTimetable reuses raw result bytes cached per widget id in "widgetentries"
 * while they are fresh and long enough, and otherwise tries an online search and then an offline
 * search through fetchTimetable. fillEntries turns the list into rows and pads them to maxEntries,
 * a count the constructor derives from the widget height.
 */
package de.talnolor.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionList;
import de.talnolor.data.ConnectionListEntry;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.hci.StationBoardResult;
import de.talnolor.data.request.hybrid.SearchJob;
import de.talnolor.data.request.hybrid.SearchJobFactory;
import de.talnolor.data.request.hybrid.StationBoardRequest;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TextUtils2;
import de.talnolor.utils.TimeDisplayFormatter;
import de.talnolor.utils.WidgetServiceUtils;

import java.util.Calendar;

public class StationTableWidget extends WidgetBase<StationBoardRequest> {

    private WidgetRequestListener requestListener;
    private int maxEntries;

    public StationTableWidget(Context context, int appWidgetId, StationBoardRequest data) {
        super(context, appWidgetId, data);
        initMaxEntries();
    }

    /**
     * Row count is one less than the number of minimum-height rows that fit, but never below 3.
     * Example: height 300 and row height 60 give 300 / 60 - 1 = 4, while height 150 gives 1, which
     * is raised to 3.
     */
    private void initMaxEntries() {
        int widgetHeightDp = WidgetServiceUtils.getWidgetHeight(context, appWidgetId);
        int minRowHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_widget_stationtable_line_min_height);
        maxEntries = Math.max(3, widgetHeightDp / minRowHeight - 1);
    }

    @Override
    protected int getSource() {
        // Passed to the app as "de.talnolor.android.source" when the widget is tapped.
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.haf_widget_station_table;
    }

    @Override
    protected void updateViews(RemoteViews updateViews) {
        // One timestamp serves as the request date, as the reference for picking the first usable
        // cached entry, and as the time shown in the header after an online refresh.
        TalnolorDateTime timeStart = new TalnolorDateTime();
        requestData.setDate(timeStart);

        try {
            ConnectionList list = loadTimetable(timeStart, updateViews);
            updateViews.setTextViewText(R.id.widget_top_location, requestData.getStartLocation().getName());

            // The error text comes from the listener of the latest fetchTimetable call. That
            // listener is null when the cached list was used, and only request errors set its
            // error, so any other failure shows the generic no-result text.
            if (list == null || list.getEntryCount() < 0) {
                final String errortext;
                if (requestListener != null && requestListener.getError() != null)
                    errortext = ErrorMessages.getErrorText(context, requestListener.getError());
                else
                    errortext = context.getString(R.string.haf_no_result);

                updateViews.setTextViewText(R.id.widget_default_text, errortext);
            } else {
                // Clears the row container before fillEntries adds exactly maxEntries rows,
                // counting padding.
                updateViews.removeAllViews(R.id.widget_member_layout);
                fillEntries(updateViews, list);
            }

            // refreshWidget seeded lastUpdateTime with the caller's suggested time. Taking the
            // minimum keeps that limit but allows an earlier wake-up one minute after the next
            // departure.
            if (list != null)
                lastUpdateTime = Math.min(lastUpdateTime, computeNextUpdateTime(list));

        } catch (Exception e) {
            // Any failure is only logged, and refreshWidget still hides the progress indicator and
            // pushes the views.
            Log.w("WIDGET LOG", "exc.");
            e.printStackTrace();
        }
    }

    @Override
    protected boolean hasResult() {
        // Runs a full blocking offline search and discards the list, replacing requestListener as
        // a side effect. refreshWidget calls this only when online widgets are off.
        return fetchTimetable(false) != null;
    }

    private ConnectionList loadTimetable(TalnolorDateTime timeStart, RemoteViews views) {
        SharedPreferences prefs = context.getSharedPreferences("prefer", Context.MODE_PRIVATE);
        long lastOnlineTime = prefs.getLong("lastonline", 0L);
        // Example: a last online time of 12:03:40 gives a deadline of 12:08:00. With no stored
        // time (0) the deadline lies in 1970, so the cache is never used.
        long onlineDeadline = ((lastOnlineTime + 5 * 60 * 1000L) / (60 * 1000L)) * (60 * 1000L); // auf Minuten gerundet

        KeyValueStore storage = StorageManager.open("widgetentries");
        byte[] lastDataRaw = storage.getBytes(String.valueOf(appWidgetId));

        int entryIndex = -1;
        ConnectionList list = null;

        // Cached bytes are parsed only when they exist, the deadline has not passed and HCI is
        // enabled. Any failure leaves entryIndex at -1, which forces a new search below.
        if (lastDataRaw != null && System.currentTimeMillis() < onlineDeadline && AppConfig2.getInstance3().isHciEnabled()) {
            try {
                HciClient hci = new HciClient(context);
                HCIResult result = hci.parseResult(lastDataRaw);
                list = new StationBoardResult(requestData, result);

                try {
                    int foundIndex = ConnectionChecksums.findListIndex(list, timeStart);
                    if (list.getEntryCount() != 0) {
                        // When the search points at the first cached entry, that entry is accepted
                        // only if it departs later today at or after the current HHMM, or on a
                        // later day. Example: now 0815 and a first entry at 0810 on the same day
                        // leave entryIndex at -1.
                        if (foundIndex == 0) {
                            int curDays = timeStart.getDaysSince1980();
                            int curTime = timeStart.getHourMinute();

                            int listDays = list.getEntry(0).getTime().getDaysSince1980();
                            int listTime = list.getEntry(0).getSection().getDepartureTime();

                            // the cached first entry is only usable if it has not departed yet
                            if (listDays > curDays || (listDays == curDays && listTime >= curTime)) {
                                entryIndex = 0;
                            }
                        } else {
                            entryIndex = foundIndex;
                        }
                    }
                } catch (Exception e) {
                    entryIndex = -1;
                }

            } catch (Exception ignored) { /* no worries */ }
        }


        boolean incremented = false;

        // The cache entry is removed before searching so that the listener stores fresh bytes
        // under the widget id. entryIndex is reset to 0 even if the search fails, so needsRefresh
        // then depends only on the list and its size.
        if (needsRefresh(list, entryIndex) && (AppConfig2.getInstance3().isOnlineWidgets() || lastOnlineTime == 0)) {
            storage.remove2(String.valueOf(appWidgetId));
            list = fetchTimetable(true);
            entryIndex = 0;
            incremented = true;

            if (list != null) {
                trackEvent("stationboard-request");
            }
        }

        // In offline mode a missing or short list is replaced by a local search, and the header
        // says offline. In online mode a short list is kept. Otherwise, whenever the online branch
        // ran, the widget counts as refreshed and the header shows the request time, even when
        // that search returned null.
        if (needsRefresh(list, entryIndex) && !AppConfig2.getInstance3().isOnlineWidgets()) {
            storage.remove2(String.valueOf(appWidgetId));
            list = fetchTimetable(false);
            if (list != null) {
                views.setTextViewText(R.id.widget_top_update, context.getResources().getString(R.string.haf_widget_offline));
            }
        }
        else if (incremented) {
            refreshed = true;
            String updatedString = TextFormatter.formatTimeShort(context, timeStart);
            views.setTextViewText(R.id.widget_top_update, updatedString);
        }

        return list;
    }

    /**
     * Example: maxEntries 4, firstIndex 3 and 6 entries give 3 + 4 = 7 > 6, so a new search is
     * needed. An index of -1 always needs one.
     */
    private boolean needsRefresh(ConnectionList list, int firstIndex) {
        return firstIndex == -1 || list == null || firstIndex + maxEntries > list.getEntryCount();
    }

    /**
     * Blocks the calling thread until the job finishes, fails or is cancelled. An interrupted wait
     * cancels the job. A new listener per call means getError reflects only this search, and null
     * comes back when no list was delivered.
     */
    private ConnectionList fetchTimetable(boolean online) {
        SearchJob job = online
                ? SearchJobFactory.createRemoteJob(context, requestData)
                : SearchJobFactory.createLocalJob(requestData);

        requestListener = new WidgetRequestListener(appWidgetId);
        job.addListener(requestListener);
        job.searchNext();

        if (!requestListener.awaitResponse()) {
            job.cancel();
        }

        return requestListener.getResult();
    }

    /**
     * Walks the list from its first entry and skips entries that are already gone. i counts the
     * rows shown and j the entry being read. nowsecs and curTimeSecs hold minutes since midnight.
     */
    private void fillEntries(RemoteViews updateViews, ConnectionList list) {
        RemoteViews lineView;
        int cnt = Math.min(list.getEntryCount(), maxEntries);

        boolean departure = list.getRequest().isChecked();

        int i = 0;
        int j = -1;
        TalnolorDateTime now = new TalnolorDateTime();
        int nowsecs = now.getField(Calendar.HOUR_OF_DAY) * 60 + now.getField(Calendar.MINUTE);
        int nowdays = now.getDaysSince1980();

        while (i < cnt && j < list.getEntryCount() - 1) {
            j++;

            ConnectionListEntry entry = list.getEntry(j);

            int entryTime, deptime;
            if (departure) {
                entryTime = entry.getSection().getRealtimeDeparture();
                deptime = entry.getSection().getDepartureTime();
            } else {
                entryTime = entry.getSection().getRealtimeArrival();
                deptime = entry.getSection().getArrivalTime();
            }

            int curTime = entry.getSection().getDepartureTime();
            int curDays = new TalnolorDateTime(entry.getTime().getDaysSince1980(), curTime).getDaysSince1980();

            int curTimeSecs = curTime / 100 * 60 + curTime % 100;

            // Converts HHMM to minutes, then adds only a positive real-time delay. Example: 0815
            // with a 3-minute delay gives 8 * 60 + 15 + 3 = 498, so the entry still shows at 08:17
            // (497). The base is always the departure time, even for arrival boards.
            curTimeSecs += Math.max(0, TextUtils2.identity(
                    ConnectionChecksums.timeDifference(entryTime, deptime)));

            if (curDays < nowdays || (curTimeSecs < nowsecs && curDays == nowdays)) {
                continue;
            } else {
                i++;
            }

            lineView = new RemoteViews
                    (context.getPackageName(), R.layout.haf_widget_stationtable_entry_view);
            try {
                ProductIconHelper hafIcHelper = new ProductIconHelper(context, entry);
                int iconRes = hafIcHelper.getIconRes();

                lineView.setImageViewResource(R.id.widget_line_haf_icon, iconRes);
                lineView.setTextViewText(R.id.widget_name, entry.getTitle());

                String direction;
                if (departure) {
                    direction = entry.getEndName();
                } else {
                    direction = entry.getStartName();
                }

                lineView.setTextViewText(R.id.widget_arrow, context.getString(departure ? R.string.haf_arrow_right : R.string.haf_arrow_left));
                lineView.setTextViewText(R.id.widget_direction, " " + direction);

                // Integer.MIN_VALUE marks an entry whose real-time value is negative and leaves
                // the delay field empty. Otherwise the difference is shown signed, for example +0,
                // +2 or -1, in a color that TimeDisplayFormatter picks.
                int timeReal = -1;
                if (departure) {
                    if (entry.getSection().getRealtimeDeparture() >= 0) {
                        timeReal = entry.getSection().getRealtimeDeparture();
                        timeReal = TextUtils2.identity(ConnectionChecksums.timeDifference(timeReal, entry.getSection().getDepartureTime()));
                    } else
                        timeReal = Integer.MIN_VALUE;
                } else {
                    // arrival
                    if (entry.getSection().getRealtimeArrival() >= 0) {
                        timeReal = entry.getSection().getRealtimeArrival();
                        timeReal = TextUtils2.identity(ConnectionChecksums.timeDifference(timeReal, entry.getSection().getArrivalTime()));
                    } else
                        timeReal = Integer.MIN_VALUE;
                }

                if (timeReal != Integer.MIN_VALUE) {
                    if(timeReal >= 0) {
                        lineView.setTextViewText(R.id.widget_delay, "+" + timeReal);
                    } else {
                        lineView.setTextViewText(R.id.widget_delay, "" + timeReal);
                    }

                    int resolvedColor = new TimeDisplayFormatter(context).resolveTimeColor(
                            departure ? entry.getSection().getDepartureTimeColor() : entry.getSection().getArrivalTimeColor(),
                            timeReal,
                            "stationtable");
                    lineView.setTextColor(
                            R.id.widget_delay,
                            resolvedColor);
                } else {
                    lineView.setTextViewText(R.id.widget_delay, "");
                }

                String timeHint;
                if (list.getRequest().isChecked())
                    timeHint = context.getString(R.string.haf_departure_short);
                else
                    timeHint = context.getString(R.string.haf_arrival_short);

                // The hour wraps at 24, so 2515 is printed as 01:15.
                lineView.setTextViewText(R.id.widget_update, String.format("%s %02d:%02d", timeHint, deptime / 100 % 24, deptime % 100));

                // Cancelled entries get the cancel icon and a struck-through time in the delay
                // color. Other rows hide the icon with INVISIBLE, so it keeps its space.
                if (entry.getProblemState() == TalnolorDataTypes.ProblemState.CANCEL) {
                    lineView.setImageViewResource(R.id.widget_rt_icon, R.drawable.haf_ic_rt_cancel);
                    lineView.setViewVisibility(R.id.widget_rt_icon, View.VISIBLE);
                    lineView.setTextColor(R.id.widget_update, ContextCompat.getColor(context, R.color.haf_rt_delay));
                    lineView.setInt(R.id.widget_update, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    lineView.setViewVisibility(R.id.widget_rt_icon, View.INVISIBLE);
                }
            } catch (Exception e) {
                // A failing row is still added, possibly only partly filled.
                e.printStackTrace();
            }

            updateViews.addView(R.id.widget_member_layout, lineView);
        }

        // fill empty
        while (i < maxEntries) {
            i++;
            lineView = new RemoteViews
                    (context.getPackageName(), R.layout.haf_widget_stationtable_entry_view);
            // Padding rows keep the widget at maxEntries rows. The icon is removed from the layout
            // and all texts are blanked.
            lineView.setViewVisibility(R.id.widget_line_haf_icon, View.GONE);
            lineView.setTextViewText(R.id.widget_name, "");
            lineView.setTextViewText(R.id.widget_delay, "");
            lineView.setTextViewText(R.id.widget_update, "");
            lineView.setTextViewText(R.id.widget_direction, "");

            updateViews.addView(R.id.widget_member_layout, lineView);
        }

    }

}
