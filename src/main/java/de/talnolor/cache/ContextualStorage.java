/*
 * Adapts a named RecordStoreCache to KeyValueStore by reopening it through RecordStoreCache.open
 * on every call and passing the call on unchanged. No store handle is kept, so each operation
 * resolves the store again. keys() returns a KeyIterable, which reads the key enumeration only
 * when iteration starts.
 */
package de.talnolor.cache;

import android.content.Context;

class ContextualStorage implements KeyValueStore {

    private final Context context;
    private final String name;

    public ContextualStorage(Context context, String map) {
        this.context = context;
        name = map;
    }

    /**
     * Package-visible so KeyIterator can reach the resolved store and read its key enumeration.
     */
    final RecordStoreCache resolve() {
        return RecordStoreCache.open(context, name);
    }

    @Override
    public void putString(String key, String value) {
        resolve().putString(key, value);
    }

    @Override
    public void putBytes(String key, byte[] value) {
        resolve().putBytes(key, value);
    }

    @Override
    public void remove(String key) {
        resolve().remove(key);
    }

    @Override
    public void clear() {
        resolve().clear();
    }

    @Override
    public int size() {
        return resolve().size();
    }

    @Override
    public boolean isEmpty() {
        return resolve().isEmpty();
    }

    @Override
    public String get(String key) {
        return resolve().getString(key);
    }

    @Override
    public byte[] getBytes(String key) {
        return resolve().getBytes(key);
    }

    @Override
    public boolean containsKey(String key) {
        return resolve().containsKey(key);
    }

    @Override
    public Iterable<String> keys() {
        return new KeyIterable(this);
    }

}
