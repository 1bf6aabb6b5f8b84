/*
 * Queues log lines for an HTTP log endpoint and sends them from a timer that retries. log stores
 * an entry in OnlineLogQueue and calls start, which keeps one shared logger and runs it on a new
 * thread. run schedules a MainThreadTimerTask at once, built with this logger and attempt index 0,
 * unless a timer already exists. onIndexChanged sends queued entries while online, then schedules
 * further attempts 20 seconds apart while entries remain.
 */
package de.talnolor.ticketing.action;

import android.content.Context;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.fragments.MainThreadTimerTask;
import de.talnolor.fragments.WebUtils;
import de.talnolor.main.IndexCallback;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.utils.ContextUtils;

import java.util.Hashtable;
import java.util.Timer;

public class TicketLogger implements IndexCallback, Runnable {

    private static TicketLogger instance = null;
    private Context context;
    private Timer timer = null;
    private MainThreadTimerTask task = null;

    private TicketLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Produces YYYY-MM-DD Www HH:MM:SS. Single digits get a leading zero (7 becomes "07"), and the
     * month field is raised by one before printing.
     */
    private static String currentTimestamp() {
        TalnolorDateTime d = new TalnolorDateTime();
        String S = d.getField(1) + "-";
        int nM = d.getField(2) + 1;
        S += (nM < 10 ? "0" + nM + "-" : nM + "-");
        int nD = d.getField(5);
        S += (nD < 10 ? "0" + nD : "" + nD);
        int numDays = d.getDaysSince1980() % 7;
        // Days since 1980 modulo 7 choose the name: 0 is Mon through 6 is Sun.
        S += " " + (numDays == 0 ? "Mon" : (numDays == 1 ? "Tue" : (numDays == 2 ? "Wed" : (numDays == 3 ? "Thu" : (numDays == 4 ? "Fri" : (numDays == 5 ? "Sat" : "Sun"))))));
        S += " ";
        int nH = d.getField(11);
        S += (nH < 10 ? "0" + nH + ":" : nH + ":");
        int nI = d.getField(12);
        S += (nI < 10 ? "0" + nI + ":" : nI + ":");
        int nS = d.getField(13);
        return S + (nS < 10 ? "0" + nS : "" + nS);
    }

    public static void log(Context context, String s) {
        log(context, null, s, 0);
    }

    public static void log(Context context, String url, String params, int type) {
        if (url == null) // default log url from the configuration
        {
            url = AppConfig2.getInstance3().getStringOrNull("HACONLOG_URL");
            // Default entries get the timestamp and " a " in front and are forced to type 0. So
            // the ERROR and SUCCESS lines below never trigger reports about themselves.
            params = currentTimestamp() + " a " + params;
            type = 0;
        }

        if (url == null)
            return;

        final String addLogResult = "addLogUrl " + url + "?" + params;

        OnlineLogQueue.log(context, url, params, type);
        start(context);
    }

    public static synchronized void start(Context context) {
        if (instance == null)
            instance = new TicketLogger(context);
        else
            instance.updateContext(context);
        // Every call starts a thread, but run schedules only when no timer exists, so calls during
        // a retry cycle add no second cycle.
        new Thread(instance).start();
    }

    // keep only the application context
    private void updateContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        // Shares this lock with the end of onIndexChanged, which clears timer; that reset lets a
        // later start begin a new cycle.
        synchronized (this) {
            if (timer == null) {
                timer = new Timer();
                task = new MainThreadTimerTask(this, 0, false);
                timer.schedule(task, 0L);
            }
        }
    }

    @Override
    public void onIndexChanged(int index) {
        final String execTryText = "----execute try" + index;

        // While offline nothing is sent, but the pass still counts as an attempt below.
        if (ContextUtils.isNetworkConnected(context)) {
            OnlineLogEntry entry = OnlineLogQueue.acknowledge(null);
            while (entry != null) {
                String logCall = entry.getUrl();
                if (!entry.getParams().equals(""))
                    logCall = logCall + "?" + entry.getParams();

                try {
                    Hashtable<String, String> headers = new Hashtable<>();
                    headers.put("Content-Type", "application/json");
                    headers.put("User-Agent", WebUtils.getUserAgent(context));
                    headers.put("Accept-Language", context.getResources().getString(R.string.haf_config_language_key2));

                    HttpClientFactory.create(context).fetchWithHeaders(logCall, headers);
                } catch (Exception x) {
                    final String SRC = x.getMessage();
                    // Types 1 and 2 ask for an ERROR line on failure. Type 2 also asks for a
                    // SUCCESS line; both go through the default log URL.
                    if (entry.getType() == 1 || entry.getType() == 2)
                        log(context, "ERROR " + SRC + " FOR " + entry.getUrl() + " - " + entry.getParams());
                    // A failed entry goes to resumeAfter instead of acknowledge, and the loop
                    // continues with the entry it returns.
                    entry = OnlineLogQueue.resumeAfter(entry);
                    continue;
                }

                if (entry.getType() == 2) {
                    final String ack = "SUCCESS FOR " + entry.getUrl() + " - " + entry.getParams();
                    log(context, ack);
                }
                entry = OnlineLogQueue.acknowledge(entry);
            }
        }

        synchronized (this) {
            // Attempts count from 0: while entries remain, attempts 1 and 2 follow. When the
            // increment reaches 3 or the queue is empty, the timer is cancelled and cleared.
            if (OnlineLogQueue.acknowledge(null) != null && ++index < 3) {
                task = new MainThreadTimerTask(this, index, false);
                timer.schedule(task, 20000L);
            } else {
                timer.cancel();
                timer = null;
            }
        }
    }
}
