/*
 * Static entry points for wear sync. sendConfig writes the serialized app config as an urgent data
 * item, and ConfigSyncCallback records the version on success. needsConfigSync compares that
 * record with the current version code. readChannel starts serving a URL request arriving on a
 * channel. checkWearAvailable looks up nodes with the "wear_device" capability and stores the
 * outcome in wearAvailable.
 */
package de.talnolor.wear;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;

import de.talnolor.app.AppConfig2;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.utils.ContextUtils;

public class WearUtils {

    /**
     * Stays false until checkWearAvailable completes, then reflects whether any capable node was
     * found.
     */
    public static boolean wearAvailable;

    public static void sendConfig(@NonNull Context context, @Nullable WearResultCallback callback) {
        PutDataMapRequest dataRequest = PutDataMapRequest.create("/talnolor/config/update");
        DataMap dataMap = dataRequest.getDataMap();
        dataMap.putString("configbytes", AppConfig2.getInstance().getSerializedConfig());
        // The timestamp makes each config put differ, even when the config is unchanged.
        dataMap.putLong("system", System.currentTimeMillis());
        dataRequest.setUrgent();
        WearManager client = new WearManager(context);
        client.getDataItem(dataRequest, new ConfigSyncCallback(callback));
    }

    public static boolean needsConfigSync(@NonNull Context context) {
        if (ContextUtils.isDebugBuild()) {
            return true;
        }
        KeyValueStore keyValueStore = StorageManager.open("WearUtils");
        // A missing key means sync is needed. A stored "41" with version code 42 gives true, and
        // "42" gives false. A non-numeric stored value throws NumberFormatException.
        return !keyValueStore.containsKey("lastsyncversion") || Integer.parseInt(keyValueStore.get("lastsyncversion")) != ContextUtils.getVersionCode();
    }

    public static void readChannel(@NonNull Context context, Channel channel, @Nullable WearResultCallback callback) {
        WearManager client = new WearManager(context);
        // The same WearManager both opens the input stream and, inside ChannelReadCallback, later
        // requests the output stream for the reply.
        client.getChannelInputStream(channel, new ChannelReadCallback(context, client, channel, callback));
    }

    public static void checkWearAvailable(@NonNull Context context, @Nullable WearDoneCallback callback) {
        WearManager client = new WearManager(context);
        client.getCapabilityNodes("wear_device", new WearAvailabilityListener(callback));
    }

}
