/*
 * Background service that refreshes every RSS channel. Each start command launches at most one
 * RssSyncRunnable worker thread, guarded by running. runSync downloads the channel list named in
 * the configuration and parses it. It then fetches each feed, merges stored state, saves the
 * results and removes stored channels no longer listed. The service is its own RssCallback: each
 * outcome is sent as a local broadcast with status 1, 2 or 4, and the service then stops itself.
 * UpdateReceiver is the listening side that turns these broadcasts back into hook calls.
 */
package de.talnolor.data.rss;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.cache.StorageManager;
import de.talnolor.common.R;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.UrlRequest;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.ErrorMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RssSyncService extends Service implements RssCallback<List<RssChannel>> {
    /**
     * True from the start of a sync until finishSync or onDestroy clears it.
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Client for the list download; it is kept so that onDestroy can cancel it and the channel
     * loop can check for cancellation.
     */
    private HttpClient httpClient;

    RssStore store;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextUtils.applyLocale(newBase));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startSync();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (httpClient != null) {
            // Cancelling lets runSync report cancellation at its next isCancelled check.
            httpClient.cancel();
        }
        running.set(false);
    }

    private void startSync() {
        // A start command that arrives while a sync runs is ignored, so repeated starts do not run
        // syncs in parallel.
        if (!running.get()) {
            running.set(true);
            new Thread(new RssSyncRunnable(this)).start();
        }
    }

    @Override
    public void onResult(List<RssChannel> result) {
        Intent intent = new Intent("rsssyncservice_result_available").putExtra("extra_result_status", 1);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finishSync();
    }

    @Override
    public void onCancelled() {
        Intent intent = new Intent("rsssyncservice_result_available").putExtra("extra_result_status", 2);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finishSync();
    }

    @Override
    public void onError(String errorMsg) {
        Intent intent = new Intent("rsssyncservice_result_available")
                .putExtra("extra_result_status", 4)
                .putExtra("extra_error_message", errorMsg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        finishSync();
    }

    /**
     * A partial run reaches this twice: once through onError and once through onResult.
     */
    private void finishSync() {
        running.set(false);
        stopSelf();
    }

    /**
     * Runs on the worker thread and reports through callback. A missing list URL, a failed list
     * download or an unparseable list ends the run early with a single callback call.
     */
    void runSync(@NonNull RssCallback<List<RssChannel>> callback) {
        httpClient = HttpClientFactory.create(this);

        String url = UrlRequest.replaceLanguagePlaceholders(this, MainConfig.getInstance()
                .getStringOrNull("RSS_CHANNEL_LIST_URL"));
        if (url == null) {
            callback.onError(getString(R.string.haf_error_rss_no_url));
            return;
        }

        byte[] bytes;
        try {
            bytes = httpClient.fetch(url);
        } catch (TalnolorNetworkException e) {
            // A network failure after cancellation is reported as a cancellation, not as an error.
            if (httpClient.isCancelled()) {
                callback.onCancelled();
            } else {
                callback.onError(ErrorMessages.getErrorMessage(this, e));
            }
            return;
        }

        List<RssChannel> channels = parseChannelList(callback, httpClient, bytes);
        if (channels == null) return;

        List<RssChannel> updatedChannels = new ArrayList<>();
        boolean partiallySucceeded = false;
        // Cancellation is checked only between channels. Each feed is fetched with its own new
        // client, which onDestroy does not cancel.
        for (int i = 0; i < channels.size(); i++) {
            if (httpClient.isCancelled()) {
                callback.onCancelled();
                return;
            }
            RssChannel channel = channels.get(i);
            try {
                channel = RssChannelTask.fetchChannel(this, channel, HttpClientFactory.create(this));
                updatedChannels.add(channel);
            } catch (Exception e) {
                // A failed feed is left out of updatedChannels and marks the run as partial.
                partiallySucceeded = true;
                continue;
            }

            // Merge previous channel data
            try {
                // fetchChannel already merged state from the list entry; this merge adds the
                // stored copy's state. Any exception here keeps the channel as fetched.
                RssChannel oldChannel = store.getChannel(channel.getId());
                channel.mergeFrom(oldChannel);
            } catch (Exception e) {
                // Keep the channel without previous data
            }
        }

        for (int i = 0; i < updatedChannels.size(); i++) {
            RssChannel channel = updatedChannels.get(i);
            // Display counts follow list order. After a removal i is decremented, so the next
            // channel reuses the freed number: with A, B and C, and B failing, C gets 2.
            channel.setDisplayCount(i + 1);
            try {
                // A missing first-start timestamp counts as 0. An unparseable one throws and drops
                // the channel, the same way a failed save does.
                String timestamp = StorageManager.open("firststart").get("TIMESTAMP_FIRSTSTART");
                long firstStart = timestamp != null ? Long.valueOf(timestamp) : 0;
                channel.markVisitedBefore(firstStart);
                channel.setUpdated(channel.getUnreadCount() > 0);

                channel.scheduleUpdate(getApplicationContext());
                store.saveChannel(channel);
            } catch (Exception e) {
                updatedChannels.remove(i--);
            }
        }

        // Deletion is based on the full list from the server, so channels whose feed failed stay
        // stored.
        RssStore.deleteChannelsNotIn(this, channels);

        for (int i = 0; i < channels.size(); i++) {
            RssChannel channel = channels.get(i);
            // contains compares by id, so a failed channel falls back to its stored copy when one
            // exists.
            if (!updatedChannels.contains(channel)) {
                try {
                    // Add old version of the feed
                    RssChannel oldChannel = store.getChannel(channel.getId());
                    if (oldChannel != null) {
                        updatedChannels.add(oldChannel);
                    }
                } catch (Exception e) {
                }
            }
        }

        // A partial run reports an error and then still delivers the result.
        if (partiallySucceeded) {
            callback.onError(getString(R.string.haf_error_rss_load_failed_partial));
        }

        callback.onResult(updatedChannels);
    }

    /**
     * Tries ChannelListParser first; an exception or a missing URL makes it fall back to
     * NewChannelListener through XmlStreamParser. If that also fails or leaves fields missing, it
     * reports cancellation or a parse error. It then returns null, which makes runSync stop.
     */
    private List<RssChannel> parseChannelList(@NonNull RssCallback<List<RssChannel>> callback, HttpClient httpClient, byte[] bytes) {
        ArrayList<RssChannel> channels = new ArrayList<>();
        try {
            ChannelListParser listHandler = new ChannelListParser(channels);
            listHandler.parse(bytes);
            if (listHandler.hasMissingUrl()) {
                throw new Exception();
            }
        } catch (Exception e1) {
            try {
                NewChannelListener listHandler = new NewChannelListener(channels);
                new XmlStreamParser(listHandler).parseBytes(bytes);
                if (listHandler.hasMissingFields()) {
                    throw new Exception();
                }
            } catch (Exception e2) {
                if (httpClient.isCancelled()) {
                    callback.onCancelled();
                } else {
                    callback.onError(getString(R.string.haf_error_rss_parse_error));
                }
                return null;
            }
        }
        return channels;
    }

    /**
     * Listens for the service's result broadcast and maps status 1, 2 and 4 to onSuccess,
     * onCancelled and onError. Subclasses override these empty hooks.
     */
    public static class UpdateReceiver extends BroadcastReceiver {
        private boolean unregisterAfterReceive;

        public UpdateReceiver() {
            this(false);
        }

        public UpdateReceiver(boolean unregisterAfterReceive) {
            this.unregisterAfterReceive = unregisterAfterReceive;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getIntExtra("extra_result_status", -1)) {
                case 1:
                    onSuccess();
                    break;
                case 2:
                    onCancelled();
                    break;
                case 4:
                    onError(intent.getStringExtra("extra_error_message"));
                    break;
                // An unknown status calls no hook and is logged only in debug builds.
                default:
                    if (ContextUtils.isDebugBuild()) {
                        Log.wtf("UpdateReceiver", "Received unknown result status " + intent.getIntExtra("extra_result_status", -1));
                    }
                    break;
            }
            // A one-shot receiver unregisters after any status, including an unknown one.
            if (unregisterAfterReceive) {
                unregister(context);
            }
        }

        /**
         * Registers with the app-local broadcast manager for the result action only.
         */
        public void register(Context context) {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter("rsssyncservice_result_available"));
        }

        public void unregister(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        public void onSuccess() {
        }

        public void onError(@Nullable String message) {
        }

        public void onCancelled() {
        }
    }
}
