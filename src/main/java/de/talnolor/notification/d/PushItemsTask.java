/*
 * Subscribes one or more push items on the server from a new background thread and stores each
 * returned channel id with its item locally. startAll sets the items and callback fields, then
 * starts a thread that runs this same instance, so both fields belong to the latest start call.
 * Items are processed in order, and the first exception stops the loop. Items handled before that
 * exception stay subscribed and saved. The callback then gets onError instead of onFinish, with a
 * message chosen by the exception type.
 */
package de.talnolor.notification.d;

import android.content.Context;
import android.support.annotation.NonNull;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.CodedException;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.net.HttpClient;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.utils.ErrorMessages;

import org.json.JSONException;

public class PushItemsTask implements Runnable {

    private Context context;
    private final HttpClient httpClient;
    private ConnectionOptions[] items;
    private SyncCallback callback;

    public PushItemsTask(Context context, HttpClient httpClient) {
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
            // An empty array goes straight from onStart to onFinish.
            for (ConnectionOptions item : items) {
                syncItem(item);
            }
        } catch (CodedException e) {
            callback.onError(e.getErrorMessage());
            return;
        } catch (TalnolorNetworkException e) {
            callback.onError(ErrorMessages.describe(context, e));
            return;
        } catch (JSONException e) {
            callback.onError(context.getString(R.string.haf_error_push_parse));
            return;
        } catch (Exception e) {
            callback.onError(context.getString(R.string.haf_error_push_unknown));
            return;
        }
        callback.onFinish();
    }

    /**
     * Subscribe for a specific item.
     * @param item The item to subscribe for
     * @throws CodedException
     * @throws TalnolorNetworkException
     * @throws JSONException
     */
    private void syncItem(ConnectionOptions item) throws CodedException, TalnolorNetworkException, JSONException {

        if (item.getRequestId() != null) {
            // Items that carry a request id have walking disabled before subscribing, so the
            // changed item is both sent and saved.
            item.setWalkAllowed(false);
        }

        String channelId = PushApi.subscribe(context, httpClient, item);
        // The channel id returned by the server becomes the local storage key for the item.
        PushSubscriptions.saveSubscription(context, channelId, item);
    }

    public void start(@NonNull ConnectionOptions options, @NonNull SyncCallback callback) {
        // A single item is wrapped in a one-element array, so it takes the same path as startAll.
        startAll(new ConnectionOptions[]{options}, callback);
    }

    public void startAll(@NonNull ConnectionOptions[] items, @NonNull SyncCallback callback) {
        this.items = items;
        this.callback = callback;
        new Thread(this).start();
    }
}
