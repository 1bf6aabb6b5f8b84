/*
 * A saved connection keyed by its route text and always created marked, with a saved time, a
 * selected flag and an expiry flag. Expiry is recomputed only when updateExpired is called, never
 * on read.
 */
package de.talnolor.data.favorites;

import android.support.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Connection2;
import de.talnolor.data.ConnectionChecksums;
import de.talnolor.data.TalnolorDateTime;

public class StoredConnection extends HistoryEntry {

    /**
     * Read once when the class loads; a negative value turns expiry off.
     */
    private static final int expirationMinutes = MainConfig.getInstance2().getInt("STORED_CONNECTION_EXPIRATION", 30);

    private Connection2 connection;
    private TalnolorDateTime time;
    private boolean selected = false;
    private boolean expired = false;

    public StoredConnection(Connection2 connection) {
        this.connection = connection;
        // No listener exists yet, so marking here notifies nothing.
        setMarked(true);
    }

    public Connection2 getConnection() {
        return connection;
    }

    @Override
    public String getKey() {
        return connection.getRouteText();
    }

    @Override
    String getSortKey() {
        return "";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        if ( this.selected == selected ) return;
        this.selected = selected;
        if ( listener != null ) listener.itemUpdated(this);
    }

    public boolean isExpired() {
        return expired;
    }

    public void updateExpired(TalnolorDateTime now) {
        // Example: with a limit of 30, a delay of 31 minutes counts as expired and a delay of 30
        // does not.
        expired = expirationMinutes > -1 && ConnectionChecksums.delayMinutes(connection, now) > expirationMinutes;
    }

    @Nullable
    public TalnolorDateTime getTime() {
        return time;
    }

    public void setTime(TalnolorDateTime time) {
        // The check compares references, so an equal but distinct time object still replaces the
        // old one and notifies.
        if ( this.time == time ) return;
        this.time = time;
        if ( listener != null ) listener.itemChanged(this);
    }

}
