/*
 * Keeps the last client info in a key-value store named "clientinfo": store writes the state name,
 * message and link, and getClientInfo rebuilds a ClientInfo from them. Both methods lock the
 * class, so a read and a write through them do not interleave.
 */
package de.talnolor.data.clientinfo;

import android.content.Context;

import de.talnolor.cache.KeyValueStore;
import de.talnolor.cache.StorageManager;

/**
 * Keeps the client information last received from the server across starts of the app. Until
 * the server has sent any, the version counts as OK.
 */
public final class ClientInfoManager {

    private static final String STORE = "clientinfo";
    private static final String KEY_STATE = "state";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_URL = "url";

    private ClientInfoManager() {
    }

    public static synchronized ClientInfo getClientInfo(Context context) {
        KeyValueStore store = StorageManager.open(STORE);
        ClientInfoCode code = ClientInfoCode.OK;
        // A missing state means nothing has been stored yet, so the code stays OK.
        String state = store.get(KEY_STATE);
        if (state != null) {
            try {
                code = ClientInfoCode.valueOf(state);
            } catch (IllegalArgumentException e) {
                // A stored name that matches no constant falls back to OK instead of throwing.
                code = ClientInfoCode.OK;
            }
        }
        return new ClientInfo(code, store.get(KEY_MESSAGE), store.get(KEY_URL));
    }

    static synchronized void store(Context context, ClientInfo info) {
        KeyValueStore store = StorageManager.open(STORE);
        // A null state is saved as OK, so the state is never read back as null.
        store.putString(KEY_STATE, info.getVersionState() != null ? info.getVersionState().name() : ClientInfoCode.OK.name());
        putOrRemove(store, KEY_MESSAGE, info.getMessage());
        putOrRemove(store, KEY_URL, info.getUrl());
    }

    /**
     * Removing the key on null keeps an older message or link from outliving a newer info that has
     * none.
     */
    private static void putOrRemove(KeyValueStore store, String key, String value) {
        if (value != null) {
            store.putString(key, value);
        } else {
            store.remove(key);
        }
    }
}
