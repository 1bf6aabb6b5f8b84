/*
 * Sends the user's pause-notifications request to the push server from a new background thread,
 * either for all subscriptions or for one item. Each start method sets silent, hasFilter, filter
 * and callback on this instance, then starts a thread that runs it. run passes those values,
 * together with the user id, to PushApi.pauseNotifications. Errors end in onError and success ends
 * in onFinish.
 */
package de.talnolor.notification.d;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.CodedException;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.net.HttpClient;
import de.talnolor.net.PushApi;
import de.talnolor.notification.registration.PushRegistrationHandler;

public class PushRegisterTask implements Runnable {

    private Context context;
    private final HttpClient httpClient;
    private SyncCallback callback;
    /**
     * The defaults match a full request: an empty filter, not silent, and no filter flag.
     */
    private String filter = "";
    private boolean silent = false;
    private boolean hasFilter = false;

    public PushRegisterTask(Context context, HttpClient httpClient) {
        this.context = context;
        this.httpClient = httpClient;
    }

    @Override
    public void run() {
        // A cancelled HTTP client ends the run before onStart, so no callback is called.
        if (httpClient.isCancelled()) {
            return;
        }
        callback.onStart();
        try {
            PushApi.pauseNotifications(context, httpClient, PushRegistrationHandler.getInstance().getUserId(context),
                    filter, silent, hasFilter);
        } catch (TalnolorNetworkException e) {
            callback.onError(e.getErrorMessage());
            return;
        } catch (CodedException ce) {
            callback.onError(ce.getErrorMessage());
            return;
        } catch(Exception ex) {
            callback.onError(context.getString(R.string.haf_error_push_unknown));
            return;
        }
        callback.onFinish();
    }

    public void startSync(boolean silent, @NonNull SyncCallback callback) {
        this.silent = silent;
        this.hasFilter = false;
        this.callback = callback;
        // Every start resets all three request fields, so an earlier single-item call does not
        // carry its filter into a full one.
        this.filter = "";
        new Thread(this).start();
    }

    public void startSyncFor(boolean silent, String item, @NonNull SyncCallback callback) {
        this.silent = silent;
        this.hasFilter = true;
        this.callback = callback;
        this.filter = item;
        new Thread(this).start();
    }
}
