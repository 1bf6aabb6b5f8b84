/*
 * Keeps at most one active connection in a ConnectionCache stored under "active_connections", and
 * tracks it through lastKey. save first removes the previous active entry, then writes the new one
 * and mirrors it to the wear dashboard when ContextUtils.hasWear() is true. clearActive removes
 * the entry and clears that dashboard. getInstance creates the single shared instance lazily.
 */
package de.talnolor.cache;

import de.talnolor.data.Connection2;
import de.talnolor.utils.ContextUtils;
import de.talnolor.wear.WearDataSender;

import java.util.List;

public class ActiveConnectionCache extends ConnectionCache {

    private static ActiveConnectionCache instance;
    private String lastKey;

    public static ActiveConnectionCache getInstance() {
        if (instance == null) {
            instance = new ActiveConnectionCache("active_connections");
        }

        return instance;
    }

    private ActiveConnectionCache(String key) {
        super(key);
        List<String> keys = keys();
        if (keys.size() > 0) {
            // On construction the first stored key becomes the active one, since save keeps only
            // one entry in the store.
            lastKey = keys.get(0);
        }
    }

    @Override
    public void save(CacheEntry entry) {
        // delete previous active connection before saving new active connection
        if (lastKey != null) {
            remove(lastKey);
        }

        super.save(entry);

        if (ContextUtils.hasWear()) {
            WearDataSender.getInstance().sendDashboardConnection(entry.connection, null);
        }

        lastKey = entry.key;
    }

    @Override
    public boolean remove(String key) {
        if ((lastKey != null) && lastKey.equals(key)) {
            final boolean result = super.remove(key);

            if (result) {
                lastKey = null;
            }

            return result;
        }

        return false;
    }

    public CacheEntry getActive() {
        return load(lastKey);
    }

    public void clearActive() {
        remove(lastKey);

        if (ContextUtils.hasWear()) {
            WearDataSender.getInstance().clearDashboardConnection(null);
        }
    }

    public boolean isActive(Connection2 connection) {
        Connection2 con2 = null;
        CacheEntry entry = getActive();

        if (entry != null) {
            con2 = entry.connection;
        }

        return (connection != null) && (con2 != null) && (connection.getRouteText() != null) && connection.getRouteText().equals(con2.getRouteText());
    }

}
