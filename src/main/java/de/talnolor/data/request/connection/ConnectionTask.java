package de.talnolor.data.request.connection;

import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionSet2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.RequestErrorInfo;
import de.talnolor.data.request.RequestListenerManager;

/**
 * A connection search: it runs the search and its follow-ups (scrolling, first and last
 * connections, refreshes) in the background and tells its {@link ConnectionListener}s.
 * The online (HCI), offline (kernel) and grouped searches and the switching manager are
 * its kinds.
 */
public abstract class ConnectionTask extends RequestListenerManager<ConnectionListener> {

    /**
     * The connections found so far, null before the first result.
     */
    public ConnectionSet2 connectionSet;

    /**
     * Starts a new search.
     */
    public abstract void loadFavorites();

    /**
     * Reloads one connection of the result.
     */
    public abstract void refreshConnection(Connection2 connection);

    /**
     * Reloads one connection of the result for a changed departure time.
     */
    public abstract void refreshConnection(Connection2 connection, TalnolorDateTime time);

    /**
     * Reloads the whole result.
     */
    public abstract void refreshAll();

    /**
     * Searches earlier connections than those found so far.
     */
    public abstract void scrollBackward();

    /**
     * Searches later connections than those found so far.
     */
    public abstract void scrollForward();

    /**
     * Searches the first connection of the day.
     */
    public abstract void loadEarlier();

    /**
     * Searches the last connection of the day.
     */
    public abstract void loadLater();

    /**
     * Whether the search can run now (e.g. the device is online); NONE if so.
     */
    public abstract RequestErrorInfo getNetworkStatus();

    /**
     * Starts the search, same as {@link #loadFavorites()}.
     */
    public void start() {
        loadFavorites();
    }

    /**
     * Reloads the whole result, same as {@link #refreshAll()}.
     */
    public void refresh() {
        refreshAll();
    }

    @Override
    public RequestErrorInfo buildError() {
        return getNetworkStatus();
    }
}
