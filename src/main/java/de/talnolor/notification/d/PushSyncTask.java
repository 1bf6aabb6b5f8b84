package de.talnolor.notification.d;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.talnolor.app.CodedException;
import de.talnolor.app.MainConfig;
import de.talnolor.data.RssSubscriptionInfo;
import de.talnolor.data.Connection;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.ConnectionResult2;
import de.talnolor.data.FeedbackForm;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.JsonConfig;
import de.talnolor.data.Location2;
import de.talnolor.data.Product;
import de.talnolor.data.hci.LabelAttribute;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.data.rss.RssStore;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.net.ConnectionReconstructor;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.JourneyFetcher;
import de.talnolor.net.PushApi;
import de.talnolor.net.RequestHelper;
import de.talnolor.net.RequestSender;
import de.talnolor.net.RequestType;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.utils.PushNotificationUtils;
import de.talnolor.data.request.sync.SyncRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * Sync task for HCI push. A full sync refreshes the channel list, then the subscriptions.
 */
class PushSyncTask extends BaseSyncTask {

    PushSyncTask(@NonNull Context context, @NonNull HttpClient httpClient) {
        super(context, httpClient);
    }

    @Override
    protected void performSync() throws Exception {
        // If the channel refresh throws, subscription sync is skipped and the error goes to the
        // callback.
        syncChannels();
        syncSubscriptions();
    }

    /**
     *  Sync available push channels.
     * @throws Exception throw exception for callback
     */
    private void syncChannels() throws Exception {
        List<FeedbackForm> channels = PushApi.listChannels(context, PushRegistrationHandler.getInstance().getUserId(context));
        PushChannelStorage.saveChannels(context, channels);
    }

    /**
     * Sync all active subscriptions of user.
     * @throws Exception throw exception for callback
     */
    private void syncSubscriptions() throws Exception {
        // Two requests are made: first the ids the user is subscribed to, then the details for
        // exactly those ids.
        List<String> subscriptionChannels = PushApi.listSubscriptionIds(context, PushRegistrationHandler.getInstance().getUserId(context));
        ConnectionResult2 routeResult = PushApi.getSubscriptionList(context, PushRegistrationHandler.getInstance().getUserId(context), subscriptionChannels);

        // Item sync also runs when the server returns no connections but local subscriptions
        // exist, so that stale local ones are removed.
        if (routeResult.getConnections().size() > 0 || PushSubscriptions.getIds(context).size() > 0) {
            syncItems(subscriptionChannels, routeResult.getConnections());
        }

        // RSS sync likewise also runs when the server returns no extras but a local channel has a
        // push id, so that stale ids are cleared.
        if (routeResult.getExtras().size() > 0 || RssStore.hasSubscribedPushChannel(context)) {
            syncRss(subscriptionChannels, routeResult.getExtras());
        }

        // Messages and RSS results are saved even when neither sync branch ran.
        if (routeResult.getJsonStore() != null) {
            // we might have some results.. save them!
            saveResults(routeResult.getJsonStore());
        }

    }

    /**
     * Sync the route items.
     * @param subscriptionChannels The channels the user has a subscription for
     * @param items The recent results for the items
     * @throws Exception
     */
    private void syncItems(List<String> subscriptionChannels, List<ConnectionOptions> items) throws Exception {
        // remove successfully unsubscribed items from store
        removeStaleNotifications(subscriptionChannels);

        // Each step below may remove entries from items, and later steps see only what is left.
        // Disabled types are dropped first so no request is spent on them.
        removeDisabledItems(items);

        // Already known items are updated and taken out of the list. The following steps therefore
        // handle only items with no local subscription.
        updateExisting(items);

        loadConnections(items);

        validateJourneys(items);

        attachTrainInfo(items);

        resolveLinks(items);
        // Only new items that passed every enabled check are stored.
        saveItems(items);
    }

    /**
     * Remove local subscriptions that are not found in active subscription list.
     * @param subscriptionChannels The active subscriptions of user
     */
    private void removeStaleNotifications(List<String> subscriptionChannels) {
        // Any local id missing from the server's active list is deleted locally.
        for (String channelId : PushSubscriptions.getIds(context)) {
            if (!subscriptionChannels.contains(channelId)) {
                PushSubscriptions.removeSubscription(context, channelId);
            }
        }
    }

    /**
     * Remove items whose push type is not enabled.
     * @param items The recent results from server
     */
    private void removeDisabledItems(List<ConnectionOptions> items) {
        // The iterator's remove is used so items can be dropped while iterating.
        for (Iterator<ConnectionOptions> iterator = items.iterator(); iterator.hasNext();) {
            ConnectionOptions item = iterator.next();
            if (!MainConfig.getInstance2().isPushEnabledForFlags(PushNotificationUtils.getPushTypeFlags(item))) {
                iterator.remove();
            }
        }
    }

    /**
     * Update stored local items with details from the server results and drop them from the list.
     * @param items The recent results from server
     */
    private void updateExisting(List<ConnectionOptions> items) {
        for (Iterator<ConnectionOptions> iterator = items.iterator(); iterator.hasNext(); ) {
            ConnectionOptions item = iterator.next();
            // A local subscription is found by the item's request id.
            ConnectionOptions existingOptions = PushSubscriptions.loadSubscription(context, item.getRequestId());
            if (existingOptions != null) {
                // update existing item with new details from server
                existingOptions.setUserAgent(item.getSessionId());
                existingOptions.setProductIds(item.getProductIds());
                PushSubscriptions.saveSubscription(context, existingOptions.getRequestId(), existingOptions);
                // The item is removed so saveItems does not overwrite the subscription just
                // updated.
                iterator.remove();
            }
        }
    }

    /**
     * If the feature is available load all connections of query type 2.
     * @param items The recent results from server
     */
    private void loadConnections(List<ConnectionOptions> items) {
        // With flag 1 off, items with type 2 are not reconstructed and are saved as received.
        if (MainConfig.getInstance2().isPushEnabledForFlags(1)) {
            for (Iterator<ConnectionOptions> iterator = items.iterator(); iterator.hasNext(); ) {
                ConnectionOptions item = iterator.next();
                // Each step handles one value of getMinChangeMinutes: 2 here, 3 for journeys, 1
                // for trains, 4 for links.
                if (item.getMinChangeMinutes() == 2) {
                    Connection2 connection = ConnectionReconstructor.reconstruct(context, item.getRequestOptions(), HttpClientFactory.create(context), null);
                    if (connection != null) {
                        // The request is rebuilt from the reconstructed departure and arrival,
                        // with a start time of days since 1980 plus departure minutes.
                        item.setConnection(connection);
                        // simple update connection request times
                        item.setRequestOptions(new ConnectionRequest(
                                connection.getDeparture().getLocation(),
                                connection.getArrival().getLocation(),
                                TalnolorDateTime.fromDateTimeInt(connection.getStart().getDaysSince1980(), connection.getDeparture().getDepartureTime())
                        ));
                    } else {
                        // A connection that cannot be reconstructed is dropped.
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Check all locations (from, to and via) to be available in journey detail requests.
     * @param items The recent results from server
     */
    private void validateJourneys(List<ConnectionOptions> items) {
        // Journey items (type 3) are checked only when flag 2 is enabled.
        if (MainConfig.getInstance2().isPushEnabledForFlags(2)) {
            for (Iterator<ConnectionOptions> iterator = items.iterator(); iterator.hasNext(); ) {
                ConnectionOptions item = iterator.next();
                if (item.getMinChangeMinutes() == 3) {
                    // verify if stops are still available and not removed from detail requests
                    boolean enabled = RequestHelper.executeRequest(context, item.getRequestOptions().getStartLocation(), RequestType.DETAIL, HttpClientFactory.create(context), null);
                    if (enabled) {
                        enabled = RequestHelper.executeRequest(context, item.getRequestOptions().getTarget(), RequestType.DETAIL, HttpClientFactory.create(context), null);
                    }
                    for (Location2 stop : item.getRequestOptions().getViaLocations()) {
                        if (enabled) {
                            enabled = RequestHelper.executeRequest(context, stop, RequestType.DETAIL, HttpClientFactory.create(context), null);
                        }
                    }

                    // One unavailable stop is enough to drop the item.
                    if (!enabled) {
                        // stops not available in detail service
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Attach train information from a prefetch request.
     * @param items The recent results from server
     */
    private void attachTrainInfo(List<ConnectionOptions> items) throws Exception {
        // With flag 4, one prefetch request covers all train items (type 1). Each item is then
        // matched to the fetched journeys by name.
        if (MainConfig.getInstance2().isPushEnabledForFlags(4)) {
            List<Connection> results = JourneyFetcher.fetchJourneys(context, toPrefetchRequests(items));
            // iterate through connection options which are "train"
            for (Iterator<ConnectionOptions> iterator = items.iterator(); iterator.hasNext(); ) {
                ConnectionOptions item = iterator.next();
                if (item.getMinChangeMinutes() == 1) {
                    // If several items share the same search profile name, they all get the same
                    // connection.
                    Connection service = findMatching(results, item.getSearchProfile());
                    if (service != null) {
                        // check if departure and arrival stop still exist
                        boolean stillAvailable = RequestHelper.executeRequest(context, item.getFromStop(), RequestType.DETAIL, HttpClientFactory.create(context), null);
                        if (stillAvailable) stillAvailable = RequestHelper.executeRequest(context, item.getToStop(), RequestType.DETAIL, HttpClientFactory.create(context), null);
                        if (stillAvailable) {
                            item.setSection(service);
                        } else {
                            // remove because arrival/departure stop is not available anymore
                            iterator.remove();
                        }
                    } else {
                        // A train item with no matching fetched journey is dropped.
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Find the matching connection by its product name.
     * @param connections List of connection results
     * @param query The selected name used in prefetch request
     * @return A connection result with matching train details
     */
    private Connection findMatching(List<Connection> connections, String query) {
        // The first connection whose product name equals the query exactly, with case counted, is
        // returned. Null is returned if there is none.
        for (Connection connection : connections) {
            if (connection.getProduct().getName().equals(query)) {
                return connection;
            }
        }
        return null;
    }

    /**
     * Transform this options list into a product list used in prefetch requests.
     * @param items The recent results from server
     * @return The formatted product list
     */
    private List<Product> toPrefetchRequests(List<ConnectionOptions> items) {
        List<Product> output = new ArrayList<>();
        for (ConnectionOptions item : items) {
            if (item.getMinChangeMinutes() == 1) {
                // Only train items (type 1) produce a prefetch entry, which carries the item's
                // search profile name.
                output.add(new LabelAttribute(item.getSearchProfile()));
            }
        }
        return output;
    }

    /**
     * Resolve all items which are communication links (query type 4) and associate local config items.
     * @param items The recent results from server
     */
    private void resolveLinks(List<ConnectionOptions> items) {
        // Link items (type 4) are resolved only when flag 8 is enabled. The sync request is sent
        // before the link lookup.
        if (MainConfig.getInstance2().isPushEnabledForFlags(8)) {
            SyncRequest request = new SyncRequest();
            request.setEnabled(true);
            RequestSender.sendRequest(context, request, HttpClientFactory.create(context), null);

            for (Iterator<ConnectionOptions> iterator = items.iterator(); iterator.hasNext(); ) {
                ConnectionOptions item = iterator.next();
                if (item.getMinChangeMinutes() == 4) {
                    // The lookup key is getMaxChanges, the region id; the name comes from the
                    // regions of the server info that the sync request above fetched.
                    String link = de.talnolor.app.config.AppConfig.getInstance().getRegions().get(item.getMaxChanges());
                    // A link item with no configured entry is dropped.
                    if (link != null) {
                        item.setTicketType( link);
                    } else {
                        iterator.remove();
                    }
                }
            }
        }

    }

    /**
     * Finally save all recent valid items.
     * @param items The recent results from server
     */
    private void saveItems(List<ConnectionOptions> items) {
        for (ConnectionOptions item : items) {
            // Every saved item is stamped with the current time through setArrival.
            item.setArrival(new TalnolorDateTime());
            PushSubscriptions.saveSubscription(context, item.getRequestId(), item);
        }
    }

    /**
     * Sync RSS channels and their push ids.
     * @param subscriptionChannels The current active subscriptions
     * @param channelInfos The current RSS channels returned from server
     */
    private void syncRss(List<String> subscriptionChannels, List<RssSubscriptionInfo> channelInfos) {
        // Without flag 16, local RSS channel ids are left unchanged.
        if (!MainConfig.getInstance2().isPushEnabledForFlags(16)) {
            return;
        }
        RssStore rssStore = new RssStore(context);
        List<RssChannel> localChannels = rssStore.getChannels();
        // The first pass clears any push id that is not active on the server. An empty note means
        // the channel has no push id.
        for (RssChannel channel : localChannels) {
            // clear local channel ids that are not in active subscription anymore
            if (!TextUtils.isEmpty(channel.getNote()) && !subscriptionChannels.contains(channel.getNote())) {
                // channel id is not in active list, clear it locally from db
                channel.setNote("");
                rssStore.writeChannel(channel);
            }
        }
        // The second pass sets ids from the server, matched by URL. Server channels that are not
        // stored locally are ignored. Because clearing happens first, a reassigned id ends up set
        // to the server value.
        for (RssSubscriptionInfo channelInfo : channelInfos) {
            // update local channel ids based on active channels of server
            RssChannel channel = findChannelByUrl(channelInfo.getUrl(), localChannels);
            if (channel != null) {
                // just update the local channel id
                channel.setNote(channelInfo.getNote());
                rssStore.writeChannel(channel);
            }
        }
    }

    /**
     * Linear search that returns the first channel with exactly this URL, or null if none matches.
     */
    @Nullable
    private RssChannel findChannelByUrl(@NonNull String url, @NonNull List<RssChannel> localChannels) {
        for (RssChannel channel : localChannels) {
            if (url.equals(channel.getUrl())) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Save the message and RSS results.
     * @param routeResult The parsed results
     * @throws CodedException
     * @throws JSONException
     */
    private void saveResults(@NonNull JsonConfig routeResult) throws CodedException, JSONException {
        // The same result is written to both the message store and the RSS store.
        PushSubscriptions.saveMessages(context, routeResult);
        RssStore.savePushStatus(context, routeResult);
    }

    /**
     * Only refreshes a subscription that already exists locally. The server item is not checked,
     * and no new subscription is saved here.
     */
    @Override
    protected void performSyncFor(@NonNull String id) throws Exception {
        List<String> trainIds = new ArrayList<>();
        trainIds.add(id);
        ConnectionResult2 result = PushApi.getSubscriptionList(context, PushRegistrationHandler.getInstance().getUserId(context), trainIds);
        // simply update client with new details
        updateExisting(result.getConnections());
        if (result.getJsonStore() != null) {
            saveResults(result.getJsonStore());
        }
    }
}
