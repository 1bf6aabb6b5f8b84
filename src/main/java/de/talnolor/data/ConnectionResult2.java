package de.talnolor.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/*
 * Holds connections, their extra data and an optional json store.
 */
public class ConnectionResult2 {

    private List<ConnectionOptions> connections;
    private List<RssSubscriptionInfo> extras;

    /**
     * null when no json store was passed.
     */
    @Nullable
    private JsonConfig jsonStore;

    /**
     * The lists are stored as passed, not copied, so later changes by the caller show through the
     * getters.
     */
    public ConnectionResult2(@NonNull List<ConnectionOptions> connections, @NonNull List<RssSubscriptionInfo> extras,
                             @Nullable JsonConfig jsonStore) {
        this.connections = connections;
        this.extras = extras;
        this.jsonStore = jsonStore;
    }

    /*
     * returns an empty ConnectionResult2
     */
    public static ConnectionResult2 empty() {
        // Collections.emptyList is immutable, so the lists of an empty result cannot be added to.
        return new ConnectionResult2(Collections.emptyList(), Collections.emptyList(), null);
    }

    @NonNull
    public List<ConnectionOptions> getConnections() {
        return connections;
    }

    /**
     * get the extra information
     */
    @NonNull
    public List<RssSubscriptionInfo> getExtras() {
        return extras;
    }

    /**
     * retrieve the json store which is passed with the result
     */
    @Nullable
    public JsonConfig getJsonStore() {
        return jsonStore;
    }
}
