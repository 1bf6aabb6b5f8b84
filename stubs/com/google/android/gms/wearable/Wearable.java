/*
 * Stand-in for Play services' Wearable API (play-services-wearable): on a device the Play services
 * app runs the data layer that a paired watch shares with the phone. This machine has neither the
 * Play services app nor a watch. This class keeps the data layer on the phone itself: the data items
 * that the app puts are kept and handed back to reads and deletes (as the watch would see them), and
 * no watch node is ever reachable, so capabilities list no node and messages and channels to a node
 * fail as they do with the watch out of reach. Its client connects at once. The build drops the
 * served Wearable classes in its favour.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the data items that the app puts in a static map in memory on this phone, keyed by their
 * full URI, and hands back every API result already completed. The library's results come from the
 * Play services app and complete later. Only DataLayer touches ITEMS; the capability, message and
 * channel APIs never touch it. LocalClient connects without the Play services app.
 */
public class Wearable {

    /** The id of this phone's node, the host of the data items it puts. */
    static final String LOCAL_NODE = "phone";

    /** The data items put on the data layer, by their full URI (wear://node/path). */
    static final Map<Uri, DataItem> ITEMS = new LinkedHashMap<>();

    public static final DataApi DataApi = new DataLayer();
    public static final CapabilityApi CapabilityApi = new Capabilities();
    public static final MessageApi MessageApi = new Messages();
    public static final ChannelApi ChannelApi = new Channels();
    public static final Api<WearableOptions> API = new Api<>("Wearable.API", new ClientBuilder(), new Api.ClientKey<LocalClient>());

    private Wearable() {
    }

    /** The options of the API; the app gives none. */
    public static final class WearableOptions implements Api.ApiOptions.Optional {
    }

    /** A failure as the data layer reports it when no watch is in reach. */
    private static Status unreachable(String node) {
        return new Status(WearableStatusCodes.TARGET_NODE_NOT_CONNECTED, "no node " + node + " is in reach");
    }

    /** The full URI of a data item: without a host, this phone's node. */
    private static Uri full(Uri uri) {
        // A URI without a host gets the fixed node id "phone". The library fills in the id of this
        // device's own node instead.
        return uri.getHost() != null ? uri : uri.buildUpon().authority(LOCAL_NODE).build();
    }

    private static boolean matches(Uri item, Uri filter, int filterType) {
        if (filter.getHost() != null && !filter.getHost().equals(item.getHost())) {
            return false;
        }
        String path = item.getPath();
        return filterType == DataLayer.FILTER_PREFIX ? path.startsWith(filter.getPath()) : path.equals(filter.getPath());
    }

    static final class DataLayer implements DataApi {

        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
            StoredItem item = new StoredItem(full(request.getUri()), request.getData(), request.getAssets());
            synchronized (ITEMS) {
                ITEMS.put(item.uri, item);
            }
            return PendingResults.immediatePendingResult((DataItemResult) new ItemResult(Status.RESULT_SUCCESS, item));
        }

        @Override
        public PendingResult<DataItemResult> getDataItem(GoogleApiClient client, Uri uri) {
            DataItem item;
            synchronized (ITEMS) {
                item = ITEMS.get(full(uri));
            }
            return PendingResults.immediatePendingResult((DataItemResult) new ItemResult(Status.RESULT_SUCCESS, item));
        }

        @Override
        public PendingResult<DeleteDataItemsResult> deleteDataItems(GoogleApiClient client, Uri uri) {
            return deleteDataItems(client, uri, FILTER_LITERAL);
        }

        @Override
        public PendingResult<DeleteDataItemsResult> deleteDataItems(GoogleApiClient client, Uri uri, int filterType) {
            int deleted = 0;
            synchronized (ITEMS) {
                for (Iterator<Uri> it = ITEMS.keySet().iterator(); it.hasNext(); ) {
                    if (matches(it.next(), uri, filterType)) {
                        it.remove();
                        deleted++;
                    }
                }
            }
            return PendingResults.immediatePendingResult((DeleteDataItemsResult) new DeleteResult(deleted));
        }

        @Override
        public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client) {
            // Reading many data items at once throws here, where the library answers with a buffer
            // of the matching items.
            throw new UnsupportedOperationException("the app reads data items one by one");
        }

        @Override
        public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client, Uri uri) {
            throw new UnsupportedOperationException("the app reads data items one by one");
        }

        @Override
        public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client, Uri uri, int filterType) {
            throw new UnsupportedOperationException("the app reads data items one by one");
        }

        @Override
        public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset) {
            // Reading an asset throws, where the library answers with a file descriptor for the
            // asset's bytes.
            throw new UnsupportedOperationException("the app reads no asset");
        }

        @Override
        public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, DataItemAsset asset) {
            throw new UnsupportedOperationException("the app reads no asset");
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
            // Adding or removing a data listener throws, where the library registers or
            // unregisters it and answers with a status.
            throw new UnsupportedOperationException("the app listens through its listener service");
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener, Uri uri, int filterType) {
            throw new UnsupportedOperationException("the app listens through its listener service");
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
            throw new UnsupportedOperationException("the app listens through its listener service");
        }
    }

    /** A data item as put: its URI, its bytes and its assets. */
    static final class StoredItem implements DataItem {
        final Uri uri;
        byte[] data;
        final Map<String, DataItemAsset> assets = new HashMap<>();

        StoredItem(Uri uri, byte[] data, Map<String, Asset> putAssets) {
            this.uri = uri;
            this.data = data;
            for (Map.Entry<String, Asset> asset : putAssets.entrySet()) {
                String id = asset.getValue().getDigest() != null ? asset.getValue().getDigest() : uri + "#" + asset.getKey();
                assets.put(asset.getKey(), new StoredAsset(id, asset.getKey()));
            }
        }

        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public byte[] getData() {
            return data;
        }

        @Override
        public DataItem setData(byte[] data) {
            this.data = data;
            return this;
        }

        @Override
        public Map<String, DataItemAsset> getAssets() {
            return assets;
        }

        @Override
        public DataItem freeze() {
            // Hands back the same mutable item, where the library's freeze gives a frozen copy. A
            // later setData on the result therefore changes what later reads of the map see.
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }

    static final class StoredAsset implements DataItemAsset {
        private final String id;
        private final String key;

        StoredAsset(String id, String key) {
            this.id = id;
            this.key = key;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDataItemKey() {
            return key;
        }

        @Override
        public DataItemAsset freeze() {
            return this;
        }

        @Override
        public boolean isDataValid() {
            return true;
        }
    }

    static final class ItemResult implements DataApi.DataItemResult {
        private final Status status;
        private final DataItem item;

        ItemResult(Status status, DataItem item) {
            this.status = status;
            this.item = item;
        }

        @Override
        public DataItem getDataItem() {
            return item;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    static final class DeleteResult implements DataApi.DeleteDataItemsResult {
        private final int deleted;

        DeleteResult(int deleted) {
            this.deleted = deleted;
        }

        @Override
        public int getNumDeleted() {
            return deleted;
        }

        @Override
        public Status getStatus() {
            return Status.RESULT_SUCCESS;
        }
    }

    /** No watch is paired: every capability lists no node. */
    static final class Capabilities implements CapabilityApi {

        @Override
        public PendingResult<GetCapabilityResult> getCapability(GoogleApiClient client, final String name, int nodeFilter) {
            final CapabilityInfo info = new CapabilityInfo() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public Set<Node> getNodes() {
                    return Collections.emptySet();
                }
            };
            return PendingResults.immediatePendingResult((GetCapabilityResult) new GetCapabilityResult() {
                @Override
                public CapabilityInfo getCapability() {
                    return info;
                }

                @Override
                public Status getStatus() {
                    return Status.RESULT_SUCCESS;
                }
            });
        }

        @Override
        public PendingResult<GetAllCapabilitiesResult> getAllCapabilities(GoogleApiClient client, int nodeFilter) {
            // Throws, where the library answers with every capability and its nodes.
            throw new UnsupportedOperationException("the app asks for one capability at a time");
        }

        @Override
        public PendingResult<AddLocalCapabilityResult> addLocalCapability(GoogleApiClient client, String capability) {
            // Throws, where the library adds or removes the capability for this node at run time.
            throw new UnsupportedOperationException("the app declares no capability at run time");
        }

        @Override
        public PendingResult<RemoveLocalCapabilityResult> removeLocalCapability(GoogleApiClient client, String capability) {
            throw new UnsupportedOperationException("the app declares no capability at run time");
        }

        @Override
        public PendingResult<Status> addCapabilityListener(GoogleApiClient client, CapabilityListener listener, String capability) {
            throw new UnsupportedOperationException("the app adds no capability listener");
        }

        @Override
        public PendingResult<Status> removeCapabilityListener(GoogleApiClient client, CapabilityListener listener, String capability) {
            throw new UnsupportedOperationException("the app adds no capability listener");
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, CapabilityListener listener, Uri uri, int filterType) {
            throw new UnsupportedOperationException("the app adds no capability listener");
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, CapabilityListener listener) {
            throw new UnsupportedOperationException("the app adds no capability listener");
        }
    }

    /** A message to a node fails: no node is in reach. */
    static final class Messages implements MessageApi {

        @Override
        public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, final String nodeId, String path, byte[] data) {
            return PendingResults.immediatePendingResult((SendMessageResult) new SendMessageResult() {
                @Override
                public int getRequestId() {
                    return UNKNOWN_REQUEST_ID;
                }

                @Override
                public Status getStatus() {
                    return unreachable(nodeId);
                }
            });
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
            throw new UnsupportedOperationException("the app listens through its listener service");
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener, Uri uri, int filterType) {
            throw new UnsupportedOperationException("the app listens through its listener service");
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener) {
            throw new UnsupportedOperationException("the app listens through its listener service");
        }
    }

    /** A channel to a node fails to open: no node is in reach. */
    static final class Channels implements ChannelApi {

        @Override
        public PendingResult<OpenChannelResult> openChannel(GoogleApiClient client, final String nodeId, String path) {
            return PendingResults.immediatePendingResult((OpenChannelResult) new OpenChannelResult() {
                @Override
                public Channel getChannel() {
                    return null;
                }

                @Override
                public Status getStatus() {
                    return unreachable(nodeId);
                }
            });
        }

        @Override
        public PendingResult<Status> addListener(GoogleApiClient client, ChannelListener listener) {
            throw new UnsupportedOperationException("the app listens through its listener service");
        }

        @Override
        public PendingResult<Status> removeListener(GoogleApiClient client, ChannelListener listener) {
            throw new UnsupportedOperationException("the app listens through its listener service");
        }
    }

    static final class ClientBuilder extends Api.AbstractClientBuilder<LocalClient, WearableOptions> {
        @Override
        public LocalClient buildClient(Context context, Looper looper, ClientSettings settings, WearableOptions options,
                                       GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
            // Keeps only the looper and the connection callbacks. The context, client settings,
            // options and failure listener are ignored, and the client built here never reports a
            // failed connection.
            return new LocalClient(looper, callbacks);
        }
    }

    /** The client of the data layer on this phone: it connects at once and needs no Play services app. */
    static final class LocalClient implements Api.Client {
        private final Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connection;
        private boolean connected;

        LocalClient(Looper looper, GoogleApiClient.ConnectionCallbacks connection) {
            this.handler = new Handler(looper);
            this.connection = connection;
        }

        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // The client's own thread hears of the binding and then of the connection, as from the
            // Play services app.
            handler.post(() -> {
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                connected = true;
                connection.onConnected(null);
            });
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public boolean isConnecting() {
            // Answers false even while the connection posted by connect has yet to run on the
            // looper. Between the two, isConnected is also false.
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            // Answers false, where the library's Wearable client requires the Play services app.
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            // Gives no binder, where the library's client hands back the binder of its bound
            // service.
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            // Gives the node id "phone", where the library's client names the Play services
            // package as its endpoint.
            return LOCAL_NODE;
        }

        @Override
        public int getMinApkVersion() {
            // A minimum version of 0, where the library's client asks for a minimum version of the
            // Play services app.
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
