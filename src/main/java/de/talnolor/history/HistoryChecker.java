/*
 * Checks every stored location in one query made through RequestHelper on a background thread,
 * then applies the returned states to the local stores. The constructor gathers favorite places,
 * the start, target and via points of saved connection requests, and TakeMeThereManager items into
 * one map, tagging each key with a kind prefix. run() uses that prefix to route each UPDATE or
 * BROKEN result to LocationRevitalizer. It then writes the connection requests back, reports
 * tracking counts, refreshes favorites, resets the current connection request and notifies the
 * callback.
 */
package de.talnolor.history;

import android.content.Context;

import de.talnolor.app.AppHost;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.HistoryUpdate;
import de.talnolor.data.Location2;
import de.talnolor.data.favorites.BaseFavoriteStore;
import de.talnolor.data.favorites.ConnectionItem;
import de.talnolor.data.favorites.FavoriteLocationStore;
import de.talnolor.data.favorites.FavoriteStore;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.HistoryEntry;
import de.talnolor.data.favorites.PlaceFavorite;
import de.talnolor.data.location.TakeMeThereItem;
import de.talnolor.data.location.TakeMeThereManager;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.ConnectionRequestHolder;
import de.talnolor.net.HttpClient;
import de.talnolor.net.HttpClientFactory;
import de.talnolor.net.RequestHelper;
import de.talnolor.tracking.TrackingManager;
import de.talnolor.tracking.TrackingParam;
import de.talnolor.ui.planner.details.ConnectionRequestScreen;
import de.talnolor.utils.LocationRevitalizer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class HistoryChecker extends Thread {

    /**
     * Key prefixes mark the kind of each entry in locations; run() tests them with startsWith and
     * strips them with replace to recover the store key, e.g. loc$$abc gives abc.
     */
    private final String locKey = "loc$$";
    private final String conStartKey = "conStart$$";
    private final String conTargetKey = "conTarget$$";
    private final String conViaKey = "conVia$$";
    private final String separator = "§";
    private final String tmtKey = "tmt$$";
    /**
     * Only set by the three-argument constructor; when null, run() resets the request through a
     * ConnectionRequestHolder instead of the visible screen.
     */
    private AppHost host;

    /**
     * Per-kind statistics for reportCounts: totals are set in the constructor, the updated and
     * broken tallies in run().
     */
    private int locCount = 0;
    private int locBroken = 0;
    private int locUpdated = 0;
    private int conCount = 0;
    private int conBroken = 0;
    private int conUpdated = 0;
    private int tmtCount = 0;
    private int tmtBroken = 0;
    private int tmtUpdated = 0;

    /**
     * Every location to check, keyed by kind prefix plus id; fetchHistory sends this map and run()
     * looks up the old location of each returned key in it.
     */
    private Map<String, Location2> locations = new HashMap<>();
    /**
     * Connection requests keyed by item key; run() replaces an entry whenever an apply call
     * returns a new request.
     */
    private Map<String, ConnectionRequest> connections = new HashMap<>();
    private FavoriteStore startData, targetData;
    private LocationRevitalizer updater;
    private Context context;
    private HistoryCallback callback;
    private HttpClient requestHandle;

    /**
     * Reads both stores and TakeMeThereManager eagerly, so the checked data is what existed at
     * construction, not when run() starts.
     */
    public HistoryChecker(Context context, HistoryCallback callback, FavoriteStore storeStart, FavoriteStore storeTarget) {
        this.context = context;
        this.callback = callback;

        startData = storeStart;
        targetData = storeTarget;
        updater = new LocationRevitalizer(targetData, startData);
        List<HistoryEntry> locations = startData.getItems();
        List<HistoryEntry> connections = targetData.getItems();

        locCount = locations.size();
        // Treats every start-store item as a PlaceFavorite; any other item type throws
        // ClassCastException here.
        for (PlaceFavorite place : (List<PlaceFavorite>) (List) locations) {
            this.locations.put(locKey + place.getKey(), place.getPlace());
        }

        // conCount is the size of the whole target store, including entries that are not
        // ConnectionItem.
        conCount = connections.size();
        for (HistoryEntry entry : connections) {
            if (entry instanceof ConnectionItem) {
                ConnectionItem item = (ConnectionItem) entry;
                String key = item.getKey();
                this.connections.put(key, new ConnectionRequest(item.getRequest()));
                // Start and target share the item key behind different prefixes, e.g. conStart$$k
                // and conTarget$$k.
                this.locations.put(conStartKey + key, item.getRequest().getStartLocation());
                this.locations.put(conTargetKey + key, item.getRequest().getTarget());
                for (int i = 0; i < item.getRequest().getViaCount(); i++) {
                    // Null via slots are skipped but indexes keep their position, so with vias at
                    // 0 and 2 only conVia$$0§k and conVia$$2§k are added.
                    if (item.getRequest().getViaLocation(i) != null) {
                        this.locations.put(conViaKey + i + separator + key, item.getRequest().getViaLocation(i));
                    }
                }

            }
        }

        tmtCount = TakeMeThereManager.getInstance().getCount();
        for (int i = 0; i < TakeMeThereManager.getInstance().getCount(); i++) {
            TakeMeThereItem item = TakeMeThereManager.getInstance().getItemAt(i);
            // Keyed by item name, so two items with the same name share one entry and the later
            // one wins.
            this.locations.put(tmtKey + item.getName(), item.getLocation());
        }
    }

    public HistoryChecker(Context context, HistoryCallback callback, AppHost host) {
        this(context, callback, new FavoriteLocationStore(), new BaseFavoriteStore());
        this.host = host;
    }

    public HistoryChecker(Context context, HistoryCallback callback) {
        this(context, callback, new FavoriteLocationStore(), new BaseFavoriteStore());
    }

    @Override
    public void run() {
        // Returns the per-key results of the query; requestHandle is assigned before the query
        // starts.
        Vector<HistoryUpdate> updates = fetchHistory(locations);

        // After cancel() nothing is applied and the callback is not called.
        if (isInterrupted())
            return;

        for (HistoryUpdate update : updates) {
            String key = update.getKey();
            Location2 loc = locations.get(key);

            if (update.getState().equals(TalnolorDataTypes.RevitalisationState.UPDATE)) {
                if (key.startsWith(locKey)) {
                    String id = key.replace(locKey, "");
                    locUpdated++;
                    updater.updateStoredLocation(id, loc, update.getLocation(), true, true);
                } else if (key.startsWith(conStartKey)) {
                    String id = key.replace(conStartKey, "");
                    // Taken from the map, not the store, so a request already changed by an
                    // earlier update in this loop is changed further.
                    ConnectionRequest con = connections.get(id);
                    Location2 newLoc = update.getLocation();
                    ConnectionRequest updated = updater.applyDeparture(con, loc, newLoc);
                    // A null result keeps the previous request in the map.
                    if (updated != null)
                        connections.put(id, updated);
                } else if (key.startsWith(conTargetKey)) {
                    String id = key.replace(conTargetKey, "");
                    ConnectionRequest con = connections.get(id);
                    Location2 newLoc = update.getLocation();
                    ConnectionRequest updated = updater.applyArrival(con, loc, newLoc);
                    if (updated != null)
                        connections.put(id, updated);
                } else if (key.startsWith(conViaKey)) {
                    // key format: conVia$$<via index>§<connection key>
                    String[] values = key.replace(conViaKey, "").split(separator);
                    // Example: conVia$$2§k splits into [2, k], giving via index 2 in viaCount and
                    // connection key k.
                    int viaCount = Integer.valueOf(values[0]);
                    String id = values[1];
                    ConnectionRequest con = connections.get(id);
                    Location2 newLoc = update.getLocation();
                    ConnectionRequest updated = updater.applyVia(con, loc, newLoc, viaCount);
                    if (updated != null)
                        connections.put(id, updated);
                } else if (key.startsWith(tmtKey)) {
                    tmtUpdated++;
                    String name = key.replace(tmtKey, "");
                    updater.updateLocationEntry(name, update.getLocation());
                }
            } else if (update.getState().equals(TalnolorDataTypes.RevitalisationState.BROKEN)) {
                if (key.startsWith(locKey)) {
                    locBroken++;
                    String id = key.replace(locKey, "");
                    updater.removeFromPrimaryStore(id);

                } else if (key.startsWith(conStartKey) || key.startsWith(conTargetKey) || key.startsWith(conViaKey)) {
                    // The connection key is recovered per prefix; for a via key everything after
                    // the first separator is taken, e.g. conVia$$1§k gives k.
                    String id = "";
                    if (key.startsWith(conStartKey)) {
                        id = key.replace(conStartKey, "");
                    } else if (key.startsWith(conTargetKey)) {
                        id = key.replace(conTargetKey, "");
                    } else if (key.startsWith(conViaKey)) {
                        id = key.substring(key.indexOf(separator) + 1);
                    }

                    if (!id.isEmpty()) {
                        conBroken++;
                        // One broken point drops the whole connection from both the updater's
                        // secondary store and targetData.
                        updater.removeFromSecondaryStore(id);
                        targetData.removeItem(id);
                    }
                } else if (key.startsWith(tmtKey)) {
                    tmtBroken++;
                    String name = key.replace(tmtKey, "");
                    updater.removeLocationEntry(name);
                }
            }
        }

        // Every connection in the map is written back, changed or not, so conUpdated ends equal to
        // the map size.
        for (Map.Entry pair : connections.entrySet()) {
            String id = (String) pair.getKey();
            ConnectionRequest con = (ConnectionRequest) pair.getValue();
            conUpdated++;
            updater.updateStoredConnection(id, con);
        }

        reportCounts("history-check-location", locCount, locUpdated, locBroken);
        reportCounts("history-check-connection", conCount, conUpdated, conBroken);
        reportCounts("history-check-takeme", tmtCount, tmtUpdated, tmtBroken);

        // Refreshes only when the query returned at least one result, whatever its state.
        if (updates.size() != 0) {
            Favorites.refreshAll();
        }

        // With a host whose top fragment is a ConnectionRequestScreen, that screen gets an empty
        // request; otherwise the empty request goes to a new ConnectionRequestHolder.
        if (host != null && host.getFragmentStackManager().getFragment(true) instanceof ConnectionRequestScreen) {
            ((ConnectionRequestScreen) host.getFragmentStackManager().getFragment(true)).setConnection(new ConnectionRequest(null, null, null));

        } else {
            ConnectionRequestHolder holder = new ConnectionRequestHolder();
            holder.setRequest(new ConnectionRequest(null, null, null));
        }

        callback.onFinished();
    }

    /**
     * Interrupts first so run() returns after the query instead of applying results, then cancels
     * the HTTP client; HistoryRequestListener calls this on a connection error and on finish.
     */
    public void cancel() {
        interrupt();
        requestHandle.cancel();
    }

    /**
     * Creates a fresh HTTP client per call and keeps it in requestHandle; the listener holds this
     * checker so it can call cancel().
     */
    private Vector<HistoryUpdate> fetchHistory(Map<String, Location2> locations) {
        requestHandle = HttpClientFactory.create(context);
        HistoryRequestListener listener;
        listener = new HistoryRequestListener(this);
        return RequestHelper.queryWithParams(context, locations, requestHandle, listener);
    }

    /**
     * Always tracks the total, and the two percentages only when count is positive. Example:
     * history-check-location with count 8, updated 3, broken 1 sends counter 8, -update 31-50P and
     * -broken 11-20P.
     */
    private void reportCounts(String name, int count, int updated, int broken) {
        TrackingManager.trackEvent(name + "-count", new TrackingParam("counter", String.valueOf(count)));
        if (count > 0) {
            TrackingManager.trackEvent(name + "-update", new TrackingParam("percent", percentBucket(updated, count)));
            TrackingManager.trackEvent(name + "-broken", new TrackingParam("percent", percentBucket(broken, count)));
        }
    }

    /**
     * Integer division truncates, so 1 of 3 gives 33 and 31-50P, while 1 of 200 gives 0 and 0P; a
     * zero total also yields 0P. The 31-50 and 51-70 buckets span twenty points, the rest ten.
     * Values outside 0 to 100 return null.
     */
    private String percentBucket(int part, int total) {
        int percent = 0;
        if (total > 0)
            percent = part * 100 / total;

        if (percent >= 0 && percent <= 100) {
            if (percent == 0)
                return "0P";
            if (percent <= 10)
                return "1-10P";
            if (percent <= 20)
                return "11-20P";
            if (percent <= 30)
                return "21-30P";
            if (percent <= 50)
                return "31-50P";
            if (percent <= 70)
                return "51-70P";
            if (percent <= 80)
                return "71-80P";
            if (percent <= 90)
                return "81-90P";
            if (percent < 100)
                return "91-99P";
            if (percent == 100)
                return "100P";
        }
        return null;
    }
}
