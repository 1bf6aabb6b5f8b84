/*
 * Wraps the store that StorageManager.open returns and transforms values with CompressionUtils and
 * KeyHolder.keyBytes. Writes go through encrypt and are stored as strings; reads go through
 * decrypt. Keys are not transformed, so key lookups, removal, clearing, size and iteration go
 * straight to the wrapped store.
 */
package de.talnolor.cache;

import de.talnolor.app.KeyHolder;
import de.talnolor.utils.CompressionUtils;
import de.talnolor.utils.TextUtils2;

public class EncodedStorage implements KeyValueStore {

    private KeyValueStore delegate;

    private EncodedStorage(KeyValueStore backend) {
        delegate = backend;
    }

    /**
     * Each call builds a new wrapper; the backing store is whatever StorageManager.open picks for
     * the name.
     */
    public static synchronized EncodedStorage open(String map) {
        return new EncodedStorage(StorageManager.open(map));
    }

    @Override
    public void putString(String key, String str) {
        // A null value is skipped rather than removed, so an existing entry under the key keeps
        // its old value.
        if (str == null) {
            return;
        }
        String encrypt = CompressionUtils.encrypt(TextUtils2.encodeUtf8(str), KeyHolder.keyBytes);
        delegate.putString2(key, encrypt);
    }

    @Override
    public void putBytes(String key, byte[] value) {
        if (value == null) {
            return;
        }
        delegate.putString2(key, CompressionUtils.encrypt(value, KeyHolder.keyBytes));
    }

    @Override
    public byte[] getBytes(String key) {

        // Decoding yields a String, which is turned back into bytes as UTF-8; a missing key and a
        // null decode result both give null.
        String storedValue = delegate.get(key);
        if (storedValue != null) {
            String decodedValue = CompressionUtils.decrypt(storedValue.getBytes(), KeyHolder.keyBytes);
            if (decodedValue != null) {
                return TextUtils2.encodeUtf8(decodedValue);
            }
        }

        return null;
    }

    @Override
    public String get(String key) {
        String value = delegate.get(key);
        return value != null ? CompressionUtils.decrypt(TextUtils2.encodeUtf8(value), KeyHolder.keyBytes) : null;
    }

    @Override
    public void remove(String key) {
        delegate.remove2(key);
    }

    @Override
    public boolean containsKey(String key) {
        return delegate.containsKey(key);
    }

    @Override
    public Iterable<String> keys() {
        return delegate.keys();
    }

    @Override
    public void clear() {
        delegate.clear2();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public int size() {
        return delegate.size3();
    }

}
