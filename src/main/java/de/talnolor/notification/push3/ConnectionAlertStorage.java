/*
 * Stores connection reminders across three stores that share the connection checksum as their key:
 * the serialized reminder settings, the connection itself, and the optional request parameters.
 * save writes all three, and load rebuilds a ReminderSettings only when both the connection and
 * the settings are present. The list queries walk the settings store's keys and run each key
 * through load. The instance is created lazily on the first getInstance call.
 */
package de.talnolor.notification.push3;

import de.talnolor.cache.CacheEntry;
import de.talnolor.cache.ConnectionCache;
import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.RequestParams;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.notification.push.AlertType;
import de.talnolor.notification.push.ReminderSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage for connection alerts, keyed by the checksum of the connection.
 */
public class ConnectionAlertStorage {
    private static ConnectionAlertStorage mInstance;
    private final KeyValueStore alerts;
    private final ConnectionCache connections;
    private final KeyValueStore requestParams;

    private ConnectionAlertStorage() {
        // All three stores use the same checksum keys, so an entry in one is matched to the others
        // by key alone.
        this.alerts = StorageManager.open("connectionAlertStorage_alerts");
        this.connections = new ConnectionCache("connectionAlertStorage_connection");
        this.requestParams = StorageManager.open("connectionAlertStorage_reqParams");
    }

    public static ConnectionAlertStorage getInstance() {
        if (mInstance == null) {
            mInstance = new ConnectionAlertStorage();
        }
        return mInstance;
    }

    public List<ReminderSettings> getAll() {
        List<ReminderSettings> result = new ArrayList<>();
        // A key whose connection is absent from the cache makes load return null, and that key is
        // skipped.
        for (String key : alerts.keys()) {
            ReminderSettings alert = load(key);
            if (alert != null) {
                result.add(alert);
            }
        }
        return result;
    }

    public List<ReminderSettings> getByType(AlertType type) {
        List<ReminderSettings> result = new ArrayList<>();
        for (String key : alerts.keys()) {
            ReminderSettings alert = load(key);
            if (alert != null && alert.getAlertType() == type) {
                result.add(alert);
            }
        }
        return result;
    }

    public void save(ReminderSettings alert) {
        // The checksum of the connection is the key for every store, so a reminder without a
        // connection cannot be stored.
        if (alert.getConnection() == null) {
            throw new IllegalArgumentException("Connection in ConnectionAlert must not be null");
        }
        String checksum = alert.getConnection().getChecksum();
        connections.save(new CacheEntry(checksum, alert.getConnection(), null, alert.getRequest()));
        alerts.put(checksum, alert.serialize());
        // When the request is null, nothing is written here, so any parameters stored earlier
        // under this checksum stay as they were.
        if (alert.getRequest() != null) {
            requestParams.put(checksum, alert.getRequest().serialize());
        }
    }

    public ReminderSettings getByConnection(Connection2 connection) {
        return load(connection.getChecksum());
    }

    /**
     * The id is the connection checksum used as the storage key.
     */
    public ReminderSettings getById(String id) {
        return load(id);
    }

    public void removeByConnection(Connection2 connection) {
        remove(connection.getChecksum());
        // Entries stored under the connection's route text are also cleared from all three stores.
        remove(connection.getRouteText());
    }

    private void remove(String checksum) {
        connections.remove(checksum);
        alerts.remove(checksum);
        requestParams.remove(checksum);
    }

    public boolean containsConnection(Connection2 connection) {
        // Only the settings store is checked, so this can return true for a connection whose
        // cached entry is gone and for which getByConnection returns null.
        return connection == null ? false : alerts.containsKey(connection.getChecksum());
    }

    private ReminderSettings load(String checksum) {
        if (checksum == null) {
            return null;
        }
        CacheEntry entry = connections.load(checksum);
        String settings = alerts.get(checksum);
        // Both the cached connection and the settings are required; the request parameters are
        // read but may be absent.
        if (entry != null && settings != null) {
            ConnectionRequest requestParams = RequestParams.deserializeAs(ConnectionRequest.class, this.requestParams.get(checksum));
            return new ReminderSettings(entry.connection, requestParams, settings);
        }
        return null;
    }
}
