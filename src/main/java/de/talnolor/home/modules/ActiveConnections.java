package de.talnolor.home.modules;

import de.talnolor.cache.ActiveConnectionCache;
import de.talnolor.cache.CacheEntry;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.StoredConnection;
import de.talnolor.data.favorites.EntryList;

/**
 * Picks the connection the user is currently on, preferring the active-connection cache over
 * stored favorites.
 */
public class ActiveConnections {

    /**
     * Returns the connection the user is on at the moment
     *
     * @return The connection if the user is on a connection.
     * Null when the user is not on a connection or there are not enough data to know if the user is on a connection
     */
    public static Connection2 getActiveConnection() {
        CacheEntry mostRecentConnection = ActiveConnectionCache.getInstance().getActive();
        if (mostRecentConnection != null) {
            return mostRecentConnection.connection;
        } else {
            // Favorites are checked in list order and the first recent one wins; an empty list
            // gives null.
            EntryList favs = Favorites.getStoredConnections();
            for (int i = 0; i < favs.size(); i++) {
                StoredConnection favConnection = (StoredConnection) favs.get(i);
                if (isRecentConnection(favConnection)) {
                    return favConnection.getConnection();
                }
            }
        }
        return null;
    }

    public static boolean isRecentConnection(StoredConnection connection) {
        if (!connection.isExpired()) {
            int now = new TalnolorDateTime().getMinutes();
            Connection2 connection2 = connection.getConnection();
            int departureMinutes = new TalnolorDateTime(connection2.getStart().getDaysSince1980(), ConnectionChecksums.getTransferTime(connection2.getDeparture(), true)).getMinutes();

            // Recent means departure is at most 240 minutes (four hours) ahead or already past.
            // Example: now 600, departure 800, so 600 + 240 = 840 >= 800 and it counts.
            return (now + 4 * 60 >= departureMinutes);
        }
        return false;
    }

    /**
     * Only refreshes a connection that is already cached as active or stored as a favorite; any
     * other connection is ignored.
     */
    public static void setActiveConnection(Connection2 connection) {
        ActiveConnectionCache cache = ActiveConnectionCache.getInstance();
        if (cache.isActive(connection)) {
            CacheEntry entry = cache.getActive();
            // Keeps the cached key and request params and only replaces the connection and
            // timestamp.
            CacheEntry newEntry = new CacheEntry(entry.key, connection, new TalnolorDateTime(), entry.requestParams);
            cache.save(newEntry);
        } else if (Favorites.isStored(connection)) {
            Favorites.storeStoredConnection(connection);
            Favorites.storeConnection(connection, new TalnolorDateTime());
        }
    }
}
