/*
 * Persists connections as JSON in a KeyValueStore that StorageManager opens under the cache key.
 * Timestamps and request parameters go to a second store named the key plus ".meta". save writes
 * all three parts, load reads them back into a CacheEntry, and remove drops the connection and its
 * timestamp. isModifiedSince compares against lastUpdate, which records when a timestamp was last
 * written or cleared.
 */
package de.talnolor.cache;

import de.talnolor.data.Connection2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.json.JsonConverter;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.utils.TimeSource;

import java.util.ArrayList;
import java.util.List;

public class ConnectionCache {
    private final String key;
    /**
     * Holds milliseconds from TimeSource. It is set at construction and on every saveTimestamp
     * call, which both save and remove reach.
     */
    private long lastUpdate;

    public ConnectionCache(String key) {
        this.key = key;
        lastUpdate = TimeSource.getInstance().currentTimeMillis();
    }

    private KeyValueStore store() {
        return StorageManager.open(key);
    }

    protected KeyValueStore metaStore() {
        return StorageManager.open(key + ".meta");
    }

    public void save(CacheEntry entry) {
        store().putString(entry.key, JsonConverter.toJson(entry.connection));
        saveRequestParams(entry.key, entry.requestParams);
        saveTimestamp(entry.key, entry.time);
    }

    public boolean remove(String key) {
        boolean result = false;

        final KeyValueStore s = store();

        if (s.containsKey(key)) {
            s.remove(key);
            // Clearing the timestamp also moves lastUpdate, so a removal counts as a modification.
            saveTimestamp(key, null);
            result = !s.containsKey(key);
        }

        return result;
    }

    public CacheEntry load(String key) {
        KeyValueStore s = store();

        if (!s.containsKey(key)) {
            return null;
        }

        // Request parameters are read outside the try, so their failures propagate to the caller.
        // A connection or timestamp that fails to parse instead deletes the connection and returns
        // null.
        ConnectionRequest requestParams = loadRequestParams(key);

        try {
            Connection2 con2 = JsonConverter.fromJson(s.get(key));
            TalnolorDateTime timestamp = loadTimestamp(key);
            return new CacheEntry(key, con2, timestamp, requestParams);
        } catch (Exception e) {
            e.printStackTrace();
            s.remove(key);
            return null;
        }
    }

    private void saveTimestamp(String key, TalnolorDateTime timestamp) {
        if (timestamp != null) {
            // Stored as whole minutes and read back by loadTimestamp through new
            // TalnolorDateTime(int).
            String st = String.valueOf(timestamp.getMinutes());
            metaStore().putString(timestampKey(key), st);
        } else {
            metaStore().remove(timestampKey(key));
        }

        lastUpdate = TimeSource.getInstance().currentTimeMillis();
    }

    private String timestampKey(String key) {
        // For key "abc" the meta store holds "abc.timestamp" and "abc.requestParams".
        return key + ".timestamp";
    }

    public TalnolorDateTime loadTimestamp(String key) {
        String st = metaStore().get(timestampKey(key));

        if (st != null) {
            int i = Integer.parseInt(st);
            return new TalnolorDateTime(i);
        }

        return null;
    }

    private void saveRequestParams(String key, ConnectionRequest requestParams) {
        if (requestParams != null) {
            metaStore().putString(requestParamsKey(key), requestParams.serialize());
        } else {
            metaStore().remove(requestParamsKey(key));
        }
    }

    private String requestParamsKey(String key) {
        return key + ".requestParams";
    }

    private ConnectionRequest loadRequestParams(String key) {
        String v = metaStore().get(requestParamsKey(key));
        return v != null ?
                RequestParams.deserializeAs(ConnectionRequest.class, v) :
                null;
    }

    public List<String> keys() {
        List<String> result = new ArrayList<String>();
        // Copies the keys into a new list, so callers may save or remove entries while walking the
        // result.
        for (String key : store().keys()) {
            result.add(key);
        }
        return result;
    }

    public boolean isModifiedSince(long when) {
        // a clock set back must not leave the last update in the future
        lastUpdate = Math.min(lastUpdate, TimeSource.getInstance().currentTimeMillis());
        // Example: with lastUpdate 5000 and the clock at 3000, lastUpdate becomes 3000.
        // isModifiedSince(2500) is then true and isModifiedSince(3000) is false.
        return lastUpdate > when;
    }
}
