/*
 * Builds and exchanges wear data items for take-me-there places, history entries, the home
 * location and the dashboard connection. It is a process-wide singleton, created by init, that
 * holds a Context and the take-me-there icon id list. "send" methods write a PutDataMapRequest
 * through a new WearManager per call. "request" methods call setSyncEnabled on a "wear:" URI for
 * the item or list. The caller's optional callback is always wrapped before reaching WearManager.
 * syncAll runs these steps in a fixed order with one-second pauses and blocks its thread while
 * doing so.
 */
package de.talnolor.wear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;

import de.talnolor.app.AppPreferences;
import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Connection2;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.json.JsonConverter;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.TakeMeThereIcons;
import de.talnolor.utils.TextUtils2;

import java.io.ByteArrayOutputStream;

public class WearDataSender {

    /**
     * Set once by init and never replaced. getInstance returns null until init has run.
     */
    @SuppressLint("StaticFieldLeak")
    private static WearDataSender instance;

    private Context context;
    /**
     * The first entry marks the take-me-there item that stands for home. The array is empty when
     * take-me-there is disabled, which turns the home checks below off.
     */
    private String[] iconIds;

    private WearDataSender(Context context) {
        this.context = context;
        if (MainConfig.getInstance().isTakeMeThereEnabled()) {
            iconIds = context.getResources().getStringArray(de.talnolor.android.sbahnberlin.R.array.haf_takemethere_icon_ids);
        } else {
            iconIds = new String[0];
        }
    }

    public static void init(Context context) {
        // Only the first call creates the instance. Later calls, even with another Context, have
        // no effect.
        if (instance == null) {
            instance = new WearDataSender(context);
        }
    }

    public static WearDataSender getInstance() {
        return instance;
    }

    public void sendTakeMeThereItem(TakeMeThereItem item, @Nullable WearResultCallback callback) {
        if (iconIds != null && iconIds.length > 0) {
            String key = item.getKey();
            // An item whose key equals the home icon id is sent as the home location instead of as
            // a take-me-there item.
            if (key != null && key.equals(iconIds[0])) {
                sendHomeLocation(item.getLocation(), callback);
                return;
            }
        }

        TakeMeThereIcons icons = new TakeMeThereIcons(context);
        Drawable drawable = icons.getItemIcon(item);

        Bitmap bitmap = BitmapUtils.toBitmap(drawable);

        Location2 location = item.getLocation();
        String name = item.getName();

        // The path is built from the item name. Two items with the same name share one data item,
        // and the later put replaces the earlier one.
        PutDataMapRequest dataRequest = PutDataMapRequest.create("/talnolor/takemethere/" + item.getName());
        DataMap dataMap = dataRequest.getDataMap();
        // The current time makes each put's contents differ, even when every other value repeats.
        dataMap.putLong("system", System.currentTimeMillis());
        dataMap.putString("item_name", name);
        dataMap.putInt("item_pos", item.getIndex());
        // Location fields are written only when the item has a location. The bitmap, by contrast,
        // is added whenever the icon converts.
        if (location != null) {
            dataMap.putString("location_name", location.getName());
            dataMap.putByteArray("location", TextUtils2.encodeUtf8(location.serialize()));
        }
        if (bitmap != null) {
            dataMap.putAsset("item_bitmap", bitmapToAsset(bitmap));
        }
        dataRequest.setUrgent();

        // DelegatingCallback lets a null caller callback pass through safely.
        new WearManager(context).getDataItem(dataRequest, new DelegatingCallback(this, callback));
    }

    public void requestTakeMeThere(String itemId, String key, @Nullable WearResultCallback callback) {
        // Same home check as in sendTakeMeThereItem. The home item is requested from its own path
        // rather than by its item id.
        if (iconIds != null && iconIds.length > 0 && key != null && key.equals(iconIds[0])) {
            requestHomeLocation(callback);
        } else {
            Uri uri = new Uri.Builder().scheme("wear").path("/talnolor/takemethere/" + itemId).build(); // itemId is transferred in the uri for a take-there-item
            new WearManager(context).setSyncEnabled(uri, false, new ForwardingCallbackOne(this, callback));
        }
    }

    public void requestTakeMeThereList(@Nullable WearResultCallback callback) {
        Uri uri = new Uri.Builder().scheme("wear").path("/talnolor/takemethere").build();
        // The whole list is requested with the flag true, while single items and the home location
        // use false.
        new WearManager(context).setSyncEnabled(uri, true, new ForwardingCallbackTwo(this, callback));
    }

    public void sendAllTakeMeThere(@Nullable WearResultCallback callback) {
        TakeMeThereManager manager = TakeMeThereManager.getInstance();
        if (manager != null) {
            // getCount is read on every pass, so the loop follows the manager's current count.
            for (int i = 0; i < manager.getCount(); i++) {
                sendTakeMeThereItem(manager.getItemAt(i), callback);
            }
        }
    }

    private Asset bitmapToAsset(Bitmap bitmap) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
        byte[] byteArray = byteStream.toByteArray();
        return Asset.createFromBytes(byteArray);
    }

    public void sendHistoryItem(PlaceFavorite favorite, @Nullable WearResultCallback callback) {
        Location2 location = favorite.getPlace();
        String name = location.getName();

        // Keyed by place name, so places with equal names overwrite each other's item.
        PutDataMapRequest dataRequest = PutDataMapRequest.create("/talnolor/history/" + name);
        DataMap dataMap = dataRequest.getDataMap();
        dataMap.putLong("system", System.currentTimeMillis());
        dataMap.putString("item_name", name);
        // More frequently used places get a smaller position, for example count 3 gives 99997 and
        // count 10 gives 99990.
        dataMap.putInt("item_pos", 100000 - favorite.getCount());
        dataMap.putByteArray("location", TextUtils2.encodeUtf8(location.serialize()));
        dataRequest.setUrgent();

        new WearManager(context).getDataItem(dataRequest, new ForwardingCallbackThree(this, callback));

    }

    public void requestHistoryItem(String id, @Nullable WearResultCallback callback) {
        Uri uri = new Uri.Builder().scheme("wear").path("/talnolor/history/" + id).build(); // id of item is transferred in the uri for history
        new WearManager(context).setSyncEnabled(uri, false, new ForwardingCallbackFour(this, callback));
    }

    public void sendMarkedHistory(@Nullable WearResultCallback callback) {
        EntryList list = Favorites.getAllEntries();
        for (int i = 0; i < list.size(); i++) {
            // Every entry is cast to PlaceFavorite, so the list must hold only place favorites.
            // Only marked ones are sent.
            PlaceFavorite place = (PlaceFavorite) list.get(i);
            if (place.isMarked()) { // if place is marked
                sendHistoryItem(place, null);
            }
        }
    }

    public void requestHistoryList(@Nullable WearResultCallback callback) {
        Uri uri = new Uri.Builder().scheme("wear").path("/talnolor/history").build();
        new WearManager(context).setSyncEnabled(uri, true, new ForwardingCallbackFive(this, callback));
    }

    public void sendHomeLocation(Location2 location, @Nullable WearResultCallback callback) {
        PutDataMapRequest dataRequest = PutDataMapRequest.create("/talnolor/home_loc");
        DataMap dataMap = dataRequest.getDataMap();
        dataMap.putLong("system", System.currentTimeMillis());
        // The location must be non-null, since it is serialized here.
        dataMap.putByteArray("homelocbytes", TextUtils2.encodeUtf8(location.serialize()));
        dataMap.putString("homelocname", location.getName());
        dataRequest.setUrgent();
        new WearManager(context).getDataItem(dataRequest, new ForwardingCallbackSix(this, callback));
    }

    public void requestHomeLocation(@Nullable WearResultCallback callback) {
        Uri uri = new Uri.Builder().scheme("wear").path("/talnolor/home_loc").build();
        new WearManager(context).setSyncEnabled(uri, false, new ForwardingCallbackSeven(this, callback));
    }

    public void sendDashboardConnection(@NonNull Connection2 connection, @Nullable WearResultCallback callback) {
        PutDataMapRequest dataRequest = PutDataMapRequest.create("/talnolor/dashboard/connection_phone");
        DataMap dataMap = dataRequest.getDataMap();
        // The connection travels as UTF-8 bytes of its JSON form.
        dataMap.putByteArray("dashboard_connection", TextUtils2.encodeUtf8(JsonConverter.toJson(connection)));
        dataRequest.setUrgent();
        dataMap.putLong("system", System.currentTimeMillis());
        new WearManager(context).getDataItem(dataRequest, new ForwardingCallbackEight(this, callback));
    }

    public void clearDashboardConnection(@Nullable WearResultCallback callback) {
        PutDataMapRequest dataRequest = PutDataMapRequest.create("/talnolor/dashboard/connection_phone");
        DataMap dataMap = dataRequest.getDataMap();
        dataMap.putLong("system", System.currentTimeMillis());
        // The item is not deleted. Instead it is rewritten at the same path with a null array
        // under the same key and a fresh timestamp.
        dataMap.putByteArray("dashboard_connection", (byte[]) null);
        dataRequest.setUrgent();
        new WearManager(context).getDataItem(dataRequest, new ForwardingCallbackNine(this, callback));
    }

    /**
     * Home comes from the bring-me-home preference if available, otherwise from the first
     * take-me-there item, otherwise it is requested from the watch. The four pauses keep the
     * calling thread busy for at least about four seconds, so this must not run on the main
     * thread.
     */
    @WorkerThread
    public static void syncAll() { // blocks the calling thread while the sync steps run
        Location2 homeLocation = null;
        if(MainConfig.getInstance().isBringMeHomeAvailable()) {
            homeLocation = AppPreferences.getInstance().getHome();
        } else if(MainConfig.getInstance().isTakeMeThereEnabled() && TakeMeThereManager.getInstance().getCount() > 0) {
            homeLocation = TakeMeThereManager.getInstance().getItemAt(0).getLocation();
        }
        if (homeLocation == null) {
            getInstance().requestHomeLocation(null);
        } else {
            getInstance().sendHomeLocation(homeLocation, null);
        }

        pause();

        getInstance().requestTakeMeThereList(null);

        pause();

        getInstance().sendAllTakeMeThere(null);

        pause();

        getInstance().requestHistoryList(null);

        pause();

        getInstance().sendMarkedHistory(null);
    }

    private static void pause() {
        // Sleeps one second between steps. An interrupt ends the current pause early, and the
        // interruption is swallowed, so the remaining steps still run.
        try {
            Thread.sleep(1000, 0);
        } catch (InterruptedException ignored) {
        }
    }

}
