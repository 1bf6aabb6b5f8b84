/*
 * Thin string key-value store for the web shop bridge, backed by an encoded storage opened under
 * the name website_data. Every instance opens that same name. No copy is kept in this class, so
 * each read and write goes straight to the storage.
 */
package de.talnolor.ticketing.web;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.talnolor.cache.EncodedStorage;
import de.talnolor.cache.KeyValueStore;

public class WebsiteDataStore
{
    private final KeyValueStore storage;

    public WebsiteDataStore()
    {
        this.storage = EncodedStorage.open("website_data");
    }

    public void putValue(@NonNull String key, @NonNull String value)
    {
        storage.putString2(key, value);
    }

    @Nullable
    public String getValue(String key)
    {
        return storage.get(key);
    }
}
