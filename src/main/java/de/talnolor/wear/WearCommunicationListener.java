/*
 * Service that receives what the watch sends to the phone: data item changes, messages and opened
 * channels. Changed data items either start an initial sync on a new thread or carry a dashboard
 * connection, which is decoded and sent back on the phone's own path. Messages either request the
 * app config or carry a tracking event to log. Channels under the internet-access prefix are
 * handed to WearUtils.readChannel, which fetches a URL for the watch. The base context gets the
 * app locale before anything else uses it.
 */
package de.talnolor.wear;

import android.content.Context;

import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import de.talnolor.data.Connection2;
import de.talnolor.data.json.JsonConverter;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.params.TrackingEvent;
import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextUtils2;
import de.talnolor.utils.TrackingUtils;

import java.util.Iterator;

public class WearCommunicationListener extends WearableListenerService implements com.google.android.gms.wearable.ChannelApi.ChannelListener {
    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);

        // Only TYPE_CHANGED events are handled. Deletions and paths not listed below are skipped.
        Iterator<DataEvent> it = dataEvents.iterator();
        while (it.hasNext()) {
            DataEvent event = it.next();
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                String path = event.getDataItem().getUri().getPath();
                switch (path) {
                    case "/talnolor/config/initial_sync":
                        // Runs InitialSyncRunnable on its own thread, so this callback returns
                        // without waiting for it.
                        Thread worker = new Thread(new InitialSyncRunnable(this));
                        worker.start();
                        break;
                    case "/talnolor/dashboard/connection_wear":
                        DataMapItem item = DataMapItem.fromDataItem(event.getDataItem());
                        DataMap map = item.getDataMap();
                        byte[] dashboard = map.getByteArray("dashboard_connection");
                        // A missing or empty array, or bytes that do not decode, clears the
                        // phone's dashboard item instead of sending one.
                        if (dashboard != null && dashboard.length > 0) {
                            String json = TextUtils2.decodeUtf8(dashboard);
                            if (json != null) {
                                Connection2 connection = JsonConverter.fromJson(json);
                                // Echoes the connection back on WearDataSender's
                                // "connection_phone" path. WearDataSender.init must have run, or
                                // getInstance returns null here.
                                WearDataSender.getInstance().sendDashboardConnection(connection, null);
                            } else {
                                WearDataSender.getInstance().clearDashboardConnection(null);
                            }
                        } else {
                            WearDataSender.getInstance().clearDashboardConnection(null);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);

        String path = messageEvent.getPath();

        switch (path) {
            case "/talnolor/config/request":
                WearUtils.sendConfig(this, null);
                break;
            case "/talnolor/tracking/event":
                handleTrackingEvent(messageEvent.getData());
                break;
        }
    }

    private void handleTrackingEvent(byte[] eventData) {
        try {
            String json = TextUtils2.decodeUtf8(eventData);
            // The payload is UTF-8 text holding a Base64 string of a serialized TrackingEvent.
            // Anything else throws and ends up in the catch below.
            TrackingEvent event = (TrackingEvent) ByteArrayTools.deserializeFromBase64(json);
            // Each event gets its own tracking session, started and stopped around this single
            // trackEvent call.
            int session = TrackingManager.startTracking(getApplicationContext());
            TrackingManager.trackEvent(event.getName(), TrackingUtils.toTrackingParams(event.getParams()));
            TrackingManager.stopTracking(session);
        } catch (Exception e) {
            // invalid data is ignored
        }
    }

    @Override
    public void onChannelOpened(Channel channel) {
        super.onChannelOpened(channel);
        String path = channel.getPath();
        // Matched by prefix, so any path below "/talnolor/internetaccess/" is served. Channels on
        // other paths are left alone.
        if (path.startsWith("/talnolor/internetaccess/")) {
            WearUtils.readChannel(this, channel, null);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ContextUtils.applyLocale(base));
    }
}
