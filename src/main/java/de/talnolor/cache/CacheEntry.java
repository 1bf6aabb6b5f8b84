/*
 * Immutable record of one cached connection, with its key, an optional time and optional request
 * parameters.
 */
package de.talnolor.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.Connection2;
import de.talnolor.data.request.connection.ConnectionRequest;

public final class CacheEntry {

    @NonNull
    public final String key;
    @NonNull
    public final Connection2 connection;
    @Nullable
    public final TalnolorDateTime time;
    @Nullable
    public final ConnectionRequest requestParams;

    public CacheEntry(@Nullable String key,
                      @NonNull Connection2 connection,
                      @Nullable TalnolorDateTime time,
                      @Nullable ConnectionRequest requestParams) {

        // A null key falls back to the connection's route text, so equal route texts give the same
        // cache key.
        this.key = key == null ? connection.getRouteText() : key;
        this.connection = connection;
        this.time = time;
        this.requestParams = requestParams;
    }

}
