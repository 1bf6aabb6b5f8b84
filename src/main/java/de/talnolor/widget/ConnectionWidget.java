/*
 * Renders a home-screen widget listing upcoming connections between a start and a target location.
 * updateViews stamps the request with the current time and gets a connection set from
 * loadConnections. It then writes either an error or no-connection text, or lets fillEntries build
 * one entry view per future connection. loadConnections first tries a result stored per widget id
 * in the "widgetentries" store, then falls back to requestConnections, which starts a connection
 * task, waits on a WidgetRequestListener and asks for more results until enough are present. The
 * listener stays in callback so updateViews can show the error of the last request, and
 * connectionCount, derived from the widget height, sets both how many entries are shown and how
 * many results are requested.
 */
package de.talnolor.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.TalnolorDataTypes.Alternatives;
import de.talnolor.data.TalnolorDataTypes.ProblemState;
import de.talnolor.data.ConnectionSet;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.GisElement;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JourneySection;
import de.talnolor.data.hci.ConnectionResult;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestFactory;
import de.talnolor.data.request.connection.ConnectionTask;
import de.talnolor.hci.client.HciClient;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.utils.ErrorMessages;
import de.talnolor.utils.ProductIconHelper;
import de.talnolor.utils.TextUtils2;
import de.talnolor.utils.TimeDisplayFormatter;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.WidgetServiceUtils;

/**
 * Widget pro verbindung
 * 
 */
public class ConnectionWidget extends WidgetBase<ConnectionRequest> {
    /**
     * maximale Anzahl der angezeigten Verbindungen
     */
    private int connectionCount;
    /**
     * Listener des zuletzt abgeschickten Verbindungsrequests
     */
    private WidgetRequestListener callback;

    /**
     * connectionCount is computed here because the later request, reload check and rendering steps
     * all read it.
     */
    public ConnectionWidget(Context _context, int _appWidgetId,
            ConnectionRequest _requestData) {
        super(_context, _appWidgetId, _requestData);
        computeMaxLines();
    }

    /**
     * Berechnung, wieviele Verbindungen angezeigt werden können 
     * (mindestens aber 2), abhängig von der Höhe des Widgets und der
     * minimalen Zeilenhöhe
     */
    private void computeMaxLines() {
        // Division binds before the subtraction, so the result is widget height divided by line
        // height, minus one: a 300 px widget with 60 px lines gives 4 entries, while a 100 px one
        // gives 0 and is raised to 2.
        connectionCount = Math.max(2, WidgetServiceUtils.getWidgetHeight(
                context, appWidgetId)
                / context.getResources().getDimensionPixelSize(
                        R.dimen.haf_widget_connection_line_min_height) - 1);
    }

    @Override
    protected void updateViews(RemoteViews rv) {
        // This one timestamp is both the request date and the reference for picking the first
        // still-usable stored connection.
        final TalnolorDateTime startTime = new TalnolorDateTime();
        requestData.setDate(startTime);
        // Both are set before loading, since the stored-result path and requestConnections both
        // build on requestData.
        requestData.setStartOffset(connectionCount + 2);

        try {
            // loading the result from the cache or via request, if necessary
            final ConnectionSet2 connState = loadConnections(startTime, rv);

            // Headertext setzen
            rv.setTextViewText(R.id.widget_top_location, requestData
                    .getStartLocation().getName()
                    + "\n"
                    + requestData.getTarget().getName());

            // A negative count is treated like a missing result; the text then prefers the error
            // held by callback, the listener of the most recent request.
            if (connState == null || connState.getCount() < 0) {
                rv.setTextViewText(R.id.widget_default_text,
                        callback != null
                                && callback.getError() != null ? ErrorMessages
                                .getErrorText(context, callback.getError())
                                : context.getString(R.string.haf_no_connection));
            } else {
                // im Erfolgsfall Entries hinzufügen
                rv.removeAllViews(R.id.widget_member_layout);
                // The container was emptied just before, so entries from an earlier update do not
                // pile up.
                fillEntries(rv, connState);
            }
            // Taking the minimum means the stored value can only move earlier here, never later.
            if (connState != null) {
                // set next reload time
                lastUpdateTime = Math.min(lastUpdateTime,
                        computeNextUpdateTime(connState));
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, leaving the remote views with whatever was set
            // before it.
            Log.w("WIDGET LOG", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

    }

    @Override
    protected boolean hasResult() {
        // Runs a full request with the flag false only to test for a result; as a side effect it
        // replaces callback.
        return requestConnections(false) != null;
    }

    /**
     * Liefert die anzuzeigenden Verbindungen aus dem Cache oder per Request
     * und setzt die Update-Zeile des Widgets.
     */
    private ConnectionSet2 loadConnections(final TalnolorDateTime startTime,
            final RemoteViews rv) {
        SharedPreferences prefer = context.getSharedPreferences(
                "prefer", 0);
        // Defaults to 0 when never stored; then validUntil works out to 300000 ms after the epoch,
        // long past, and the reload branch below is still allowed to request.
        long lastOnline = prefer.getLong("lastonline", 0);
        // A stored result stays valid until five minutes after the last online time, cut down to a
        // whole minute: lastOnline at 10:02:30 gives a limit of 10:07:00.
        long validUntil = (lastOnline + 1000 * 60 * 5) / (1000 * 60) * (1000 * 60);

        KeyValueStore cache = StorageManager.open("widgetentries");
        // Stored results are raw response bytes keyed by widget id and are parsed again on each
        // update.
        byte[] res = cache.getBytes(String.valueOf(appWidgetId));
        ConnectionSet2 connState = null;
        int firstConn = -1;

        // The stored result is used only when bytes exist, the limit has not passed and HCI is
        // enabled; otherwise connState stays null and firstConn stays -1, which forces a reload.
        if (res != null && System.currentTimeMillis() < validUntil
                && AppConfig2.getInstance3().isHciEnabled()) {
            /*
             * Gespeichertes Resultat einlesen und den Index der ersten
             * Verbindung suchen, die noch angezeigt werden kann.
             */
            try {
                HciClient client = new HciClient(context);
                HCIResult hciResult = client.parseResult(res);

                connState = new ConnectionResult(
                        requestData, hciResult);

                try {
                    // Any index other than 0 is taken as the start directly; 0 is accepted only
                    // after the check below.
                    int foundIndex = ConnectionChecksums.findConnectionIndex(
                            connState, startTime);

                    // Validating against external start time
                    if (foundIndex == 0) {
                        // check the start time
                        int extStartDay = startTime.getDaysSince1980();
                        // Compared directly with getDeparture().getDepartureTime(), so both must use the
                        // same time encoding.
                        int extStartTime = startTime.getHourMinute();
                        int intStartDay = connState.getConnection(0)
                                .getStart().getDaysSince1980();
                        // A later day needs no time check; on the same day the departure must be
                        // at or after startTime, and an earlier day leaves firstConn at -1.
                        if (intStartDay > extStartDay) {
                            firstConn = 0;
                        } else if (intStartDay == extStartDay) {
                            // check time
                            if (connState.getConnection(0)
                                    .getDeparture().getDepartureTime() >= extStartTime) {
                                firstConn = 0;
                            }
                        }
                    } else {
                        firstConn = foundIndex;
                    }
                } catch (Exception e) {
                    // Startposition unbekannt, Resultat wird neu geladen
                }
            } catch (Exception e) {
                // gespeichertes Resultat nicht lesbar
            }
        }

        // Check saved result...
        boolean reloaded = false;
        // needsReload is checked twice: the first check may fetch a fresh result, and the second,
        // only when online widgets are off, falls back to a request with the flag false and marks
        // the header as offline.
        if (needsReload(connState, firstConn)) {
            /*
             * ...try to get an actual result if online widget updates are
             * allowed or the app has never been online
             */
            if (AppConfig2.getInstance3().isOnlineWidgets() || lastOnline == 0) {
                // The stored bytes are dropped before requesting, so even a failed request leaves
                // no old result for the next update.
                cache.remove(String.valueOf(appWidgetId));
                connState = requestConnections(true);
                if (connState != null) {
                    // refreshed belongs to the base class; reloaded decides further down whether
                    // the header shows the update time.
                    refreshed = reloaded = true;
                    trackEvent("connection-request");
                    // The fresh result was requested for startTime, so its first connection counts
                    // as the start.
                    firstConn = 0;
                }
            }
        }
        // Check loaded result...
        if (needsReload(connState, firstConn)
                && !AppConfig2.getInstance3().isOnlineWidgets()) {
            /*
             * ...and if it is still not good enough, get the fallback result
             */
            cache.remove(String.valueOf(appWidgetId));
            try {
                // If this request throws, the method returns whatever the earlier steps left,
                // possibly null, without touching the header line.
                connState = requestConnections(false);
            } catch (Throwable t2) {
                return connState;
            }
            try {
                rv.setTextViewText(
                        R.id.widget_top_update,
                        context.getResources().getString(
                                R.string.haf_widget_offline));
            } catch (Throwable ignored) {
            }
        } else if (reloaded) {
            // Only a successful fresh request stamps the header with the request time; a usable
            // stored result leaves the header line as it was.
            rv.setTextViewText(R.id.widget_top_update,
                    TextFormatter.formatTimeShort(context, startTime));
        }
        return connState;
    }

    private boolean needsReload(ConnectionSet2 connState, int firstConn) {
        // True when no start index was found, no result exists, or too few connections remain from
        // the start index: firstConn 3 with 4 lines needs 7, so a set of 6 is reloaded.
        return (firstConn == -1 || connState == null || firstConn
                + connectionCount > connState.getCount());
    }

    /**
     * Online oder offline Request abschicken, callback registrieren und
     * die geladenen Verbindungen zurückliefern
     */
    private ConnectionSet2 requestConnections(boolean online) {
        final ConnectionTask requestTask;
        ConnectionSet2 connState;
        // Auswählen des Requests (Offline- oder Online-request)
        if (online) {
            requestTask = ConnectionRequestFactory.createOfflineRequest(context, requestData);
        } else {
            requestTask = ConnectionRequestFactory.createOnlineRequest(requestData);
        }
        // Callback setzen
        callback = new WidgetRequestListener(appWidgetId);
        requestTask.addListener(callback);
        // Entgültig ausführen

        requestTask.start();
        // On a missing response the task is cancelled, but whatever connection set the listener
        // already holds is still used.
        if (! callback.awaitResponse()) {
            requestTask.cancel();
        }

        connState = callback.getConnection();
        if (connState == null) {
            return null;
        }
        // Asks for later connections until connectionCount + 2 exist, e.g. 6 for 4 lines; the
        // count is read again from the same set object after each reply.
        while (connState.getCount() < connectionCount + 2) {
            int before = connState.getCount();
            requestTask.loadLater();
            if (! callback.awaitResponse()) {
                break;
            }
            // Stops when a reply adds nothing, so a service with no further results cannot keep
            // the loop running.
            if (connState.getCount() <= before) {
                // service result didn't append any connections!
                break;
            }
        }
        return connState;
    }

    
    /**
     * Hauptarbeit der Klasse; stellt die einzelnen Einträge in der Übersicht
     * der Verbindungen zusammen
     */
    private void fillEntries(RemoteViews rv, ConnectionSet2 connState) {
        // found counts only entries actually shown, so past connections do not use up display
        // lines.
        int found = 0;
        int connCount = connState.getCount();
        int maxEntries = Math.min(connCount, connectionCount);

        // findet und extrahiert die aktuelle Uhrzeit für späteres Vergleichen
        final TalnolorDateTime now = new TalnolorDateTime();
        // Current time as minutes since midnight, the unit the departure times are converted to
        // below.
        final int currTime = now.getField(Calendar.HOUR_OF_DAY) * 60
                + now.getField(Calendar.MINUTE);
        final int currDay = now.getDaysSince1980();

        // entryNum runs one behind the index it reads, so with 3 connections indices 0, 1 and 2
        // are read and the loop ends when entryNum reaches 2.
        for (int entryNum = -1; found < maxEntries; entryNum++) {
            if (entryNum >= connCount - 1) {
                // ende der Verfügbaren Verbindungen erreicht, aufhören
                break;
            }

            // aktuelle Verbindung
            final Connection2 conn = connState
                    .getConnection(entryNum + 1);

            // A connection is shown only if it departs on a later day, or today at or after the
            // current minute counting its delay; at 14:40 a 14:35 train running 7 minutes late
            // still shows.
            final int firstDep = conn.getDeparture().getDepartureTime();
            final int depDay = conn.getStart().getDaysSince1980();
            final int firstDepDelay = conn.getDeparture().getRealtimeDeparture();

            /*
             * Calculate delay-adjusted departure time.
             */
            int depTime24 = firstDep / 100 * 60 + firstDep % 100;
            // Departures are hhmm values, so 1435 becomes 875 minutes; a non-negative real-time
            // value adds its difference, clamped at zero, so running early never moves a departure
            // into the past.
            if (firstDepDelay >= 0) {
                depTime24 += Math.max(0, TextUtils2
                        .identity(ConnectionChecksums.timeDifference(
                                firstDepDelay, firstDep)));
            }

            // Verbindung zählt nur, wenn sie in der Zukunft liegt
            if (depDay >= currDay
                    && (depTime24 >= currTime || depDay != currDay)) {
                // zähler (der die Treffer nach außen gibt)
                found++;

                // den XMLEIntrag (Linie) erzeugen
                final RemoteViews widg = new RemoteViews(
                        context.getPackageName(),
                        R.layout.haf_widget_entry_conn);

                RemoteViews widgLine = null;
                // Starting true lets a leading GIS section through; since a shown GIS section sets
                // it false, only the first of several consecutive ones appears.
                boolean prevIsTrain = true;
                boolean firstLine = true;
                try {
                    // Die Linieneinträge inkl der LInieninformationen im XML-Entry
                    // setzen
                    // jede Linie besitzt ein eigenen XML-Eintrag
                    for (int i = 0; i < conn.getLegCount(); i++) {
                        JourneySection section = conn.getSection(i);
                        if (!prevIsTrain && section instanceof GisElement) {
                            // GisElements nur am Anfang oder direkt nach
                            // einem Zugabschnitt anzeigen
                            continue;
                        }
                        // Sections that are not ConnectionSet still get an icon line, but with an
                        // empty name.
                        boolean isTrain = section instanceof ConnectionSet;
                        prevIsTrain = isTrain;
                        widgLine = new RemoteViews(context.getPackageName(),
                                R.layout.haf_widget_entry_conn_elem);

                        ProductIconHelper pih = new ProductIconHelper(context, conn
                                .getSection(i));
                        widgLine.setImageViewResource(R.id.widget_line_haf_icon, pih.getIconRes());

                        if (isTrain) {
                            ConnectionSet segment = (ConnectionSet) section;

                            // beim ersten Zug werden Zugname und Gleis gezeigt
                            if (firstLine) {
                                firstLine = false;
                                widgLine.setTextViewText(
                                        R.id.widget_train_name,
                                        segment.getTitle());
                                /* Gleisinformationen */
                                if (section.getDeparture().getDeparturePlatform() != null) {
                                    // The platform is set on the entry view rather than the line
                                    // view, and only for the first train section.
                                    widg.setTextViewText(
                                            R.id.widget_gleis,
                                            context.getResources().getString(
                                                    R.string.haf_platform)
                                                    + " "
                                                    + section.getDeparture()
                                                            .getDeparturePlatform());
                                }
                            }
                        } else {
                            widgLine.setTextViewText(R.id.widget_train_name, "");
                        }

                        //Auf den Haupteintrag der Liste die Linie setzen
                        widg.addView(R.id.widget_conn_list, widgLine);
                    }

                    /*
                     * Echtzeit-Information (Text und Icon) des Eintrags setzen
                     */
                    ProblemState ps = conn.getProblemState();
                    String realTxt = null;
                    // Precedence is cancellation with alternative, then any alternative, then
                    // cancellation, then delay; only the delay case switches to the warning icon,
                    // and when no case matches the icon is hidden.
                    int imgSrc = R.drawable.haf_ic_rt_cancel;
                    if (ps == ProblemState.CANCEL
                            && conn.getAlternatives() == Alternatives.HAS_ALTERNATIVE) {
                        realTxt = context.getResources().getString(
                                R.string.haf_has_rtinfo);
                    } else if (conn.getAlternatives() == Alternatives.HAS_ALTERNATIVE) {
                        realTxt = context.getResources().getString(
                                R.string.haf_rt_hasalt);
                    } else if (ps == ProblemState.CANCEL) {
                        realTxt = context.getResources().getString(
                                R.string.haf_rt_cancel);
                    } else if (ps == ProblemState.TOOLATE) {
                        realTxt = context.getResources().getString(
                                R.string.haf_rt_delay);
                        imgSrc = R.drawable.haf_ic_rt_warn;
                    }
                    if (realTxt != null) {
                        widg.setTextViewText(R.id.widget_rt_text,
                                realTxt);
                        widg.setImageViewResource(R.id.widget_rt_icon, imgSrc);
                        widg.setViewVisibility(R.id.widget_rt_icon,
                                android.view.View.VISIBLE);
                    } else {
                        widg.setViewVisibility(R.id.widget_rt_icon,
                                android.view.View.GONE);
                    }

                    /*
                     * Ermittle die Zeit des Starts (auf erstem Zug) und Ankunft
                     * (auf letztem Zug)
                     */
                    int firstTrainIndex = ConnectionChecksums
                            .firstTrainIndex(conn);
                    // MIN_VALUE marks that no real-time departure is known; an index outside the
                    // legs also leaves it unset.
                    int startDelay = Integer.MIN_VALUE;
                    if (firstTrainIndex < conn.getLegCount()) {
                        int ds = conn.getSection(firstTrainIndex).getDeparture()
                                .getRealtimeDeparture();
                        if (ds >= 0) {
                            startDelay = TextUtils2
                                    .identity(ConnectionChecksums.timeDifference(
                                            ds,
                                            conn.getSection(firstTrainIndex)
                                                    .getDeparture().getDepartureTime()));
                        }
                    }
                    // Setze Verspätungsinformationen
                    if (startDelay != Integer.MIN_VALUE) {
                        // Negative delays already carry their minus sign, so only non-negative
                        // ones get a plus.
                        if (startDelay >= 0) {
                            widg.setTextViewText(R.id.widget_start_delay, "+"
                                    + startDelay);
                        } else {
                            widg.setTextViewText(R.id.widget_start_delay, ""
                                    + startDelay);
                        }
                        widg.setTextColor(
                                R.id.widget_start_delay,
                                new TimeDisplayFormatter(context).resolveTimeColor(
                                                conn.getSection(firstTrainIndex).getDeparture().getDepartureTimeColor(),
                                                startDelay, "connection"));
                    } else {
                        widg.setTextViewText(R.id.widget_start_delay, "");
                    }
                    // Ohne entsprechende Konfiguration werden die Zeiten des
                    // ersten und letzten Abschnitts angezeigt
                    if (!AppConfig2.getInstance3()
                            .isOverviewShowFirstTrainTimes()) {
                        // The delay shown above still refers to the first train, even when the
                        // start time is taken from section 0.
                        firstTrainIndex = 0;
                    }
                    int startTime = conn.getSection(firstTrainIndex)
                            .getDeparture().getDepartureTime();
                    // Hours are taken modulo 24, so a value past midnight such as 2515 is shown as
                    // 01:15.
                    widg.setTextViewText(R.id.widget_start_time, String.format(
                            "%02d:%02d", (startTime / 100) % 24,
                            (startTime) % 100));
                    /* Dito für die letzten Linie */
                    int lastTrainIndex = ConnectionChecksums
                            .lastTrainIndex(conn);
                    if (!AppConfig2.getInstance3()
                            .isOverviewShowFirstTrainTimes()) {
                        lastTrainIndex = conn.getLegCount() - 1;
                    }
                    int endTime = conn.getSection(lastTrainIndex).getArrival()
                            .getArrivalTime();
                    widg.setTextViewText(R.id.widget_end_time, String.format(
                            "%02d:%02d", (endTime / 100) % 24, (endTime) % 100));
                } catch (Exception e) {
                    // Eintrag mit den bis hierher gesetzten Daten übernehmen
                    e.printStackTrace();
                }
                //Eintrag fertig. Auf View der Entries setzen
                rv.addView(R.id.widget_member_layout, widg);
            }
        }
    }

    @Override
    protected int getSource() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.haf_widget_connection;
    }

}
