/*
 * Synchronizes push subscriptions and RSS push channels with the server's channel data. A full
 * sync sends every locally stored subscription id plus every non-empty RSS channel note, then
 * stores the returned messages and RSS push status. It then deletes local subscriptions the server
 * no longer lists as active, and unsubscribes on the server from active ids that are unknown
 * locally. A single-item sync takes the channel type from the stored subscription or from the RSS
 * store. An id known to neither is only unsubscribed.
 */
package de.talnolor.notification.d;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import de.talnolor.app.CodedException;
import de.talnolor.app.TalnolorNetworkException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.JsonConfig;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssStore;
import de.talnolor.data.rss.RssSyncService;
import de.talnolor.net.HttpClient;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;

import java.util.List;
import java.util.Vector;

import org.json.JSONException;

class RssSyncTask extends BaseSyncTask {

    RssSyncTask(@NonNull Context context, @NonNull HttpClient httpClient) {
        super(context, httpClient);
    }

    @Override
    protected void performSync() throws CodedException, TalnolorNetworkException, JSONException {
        // RSS channel notes are appended to this vector, so the ids sent and compared below
        // include both subscription ids and RSS push ids.
        Vector<String> trainIds = PushSubscriptions.getIds(context);

        RssStore rssStore = new RssStore(context);
        List<RssChannel> channels = rssStore.getChannels();
        for (RssChannel channel : channels) {
            if (!channel.getNote().isEmpty()) {
                trainIds.add(channel.getNote());
            }
        }

        JsonConfig result = PushApi.getChannelData(context, httpClient, PushRegistrationHandler.getInstance().getUserId(context), trainIds, -1);
        Vector<String> activeIds = result.getStringList();
        // Results are saved before the cleanup loops, so messages for every returned id are stored
        // first.
        PushSubscriptions.saveMessages(context, result);
        RssStore.savePushStatus(context, result);

        // remove successfully unsubscribed items from store
        for (String trainId : trainIds) {
            // RSS push ids that are missing from the active list are also passed to
            // removeSubscription here.
            if (!activeIds.contains(trainId)) {
                PushSubscriptions.removeSubscription(context, trainId);
            }
        }
        // Server-side cleanup uses the type the result reports for each id, and it also removes
        // the RSS feed when push flag 16 is enabled.
        for (String trainId : activeIds) {
            if (!trainIds.contains(trainId)) {
                // unsubscribe from all which are not in local database
                PushApi.unsubscribe(context, httpClient, PushRegistrationHandler.getInstance().getUserId(context),
                        trainId, result.getIntValue(trainId));
                if (MainConfig.getInstance2().isPushEnabledForFlags(16)) {
                    PushApi.removeRssFeed(context, httpClient, PushRegistrationHandler.getInstance().getUserId(context)
                            , trainId);
                }
            }
        }

    }

    @Override
    protected void performSyncFor(@NonNull String id) throws CodedException, TalnolorNetworkException, JSONException {
        Vector<String> trainIds = new Vector<>();
        trainIds.add(id);
        ConnectionOptions existingOptions = PushSubscriptions.loadSubscription(context, id);
        int trainType;
        boolean isRssSubscription;

        if (existingOptions != null) {
            trainType = existingOptions.getMinChangeMinutes();
            isRssSubscription = false;
        } else if (RssStore.hasChannelWithPushId(context, id)) {
            isRssSubscription = true;
            // -1 serves as the type for RSS channels, and the RSS sync service is started before
            // the channel data is fetched.
            trainType = -1;
            context.startService(new Intent(context, RssSyncService.class));
        } else {
            // An id unknown locally is unsubscribed with type -1, and nothing is fetched.
            PushApi.unsubscribe(context, httpClient, PushRegistrationHandler.getInstance().getUserId(context),
                    id, -1);
            return;
        }

        JsonConfig result = PushApi.getChannelData(context, httpClient, PushRegistrationHandler.getInstance().getUserId(context),
                trainIds, trainType);

        // The result goes to the store that matches the subscription kind: RSS push status or
        // subscription messages.
        if (isRssSubscription) {
            RssStore.savePushStatus(context, result);
        } else {
            PushSubscriptions.saveMessages(context, result);
        }
    }

}
