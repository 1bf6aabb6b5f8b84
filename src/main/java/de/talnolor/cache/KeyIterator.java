/*
 * Iterates over the key enumeration of the store a ContextualStorage resolves, taken once at
 * construction. next() delegates to nextKey(), and remove() always throws
 * UnsupportedOperationException.
 */
package de.talnolor.cache;

import java.util.Enumeration;
import java.util.Iterator;

class KeyIterator implements Iterator {
    private final Enumeration<String> keys;
    final ContextualStorage owner;

    public Object next() {
        return nextKey();
    }

    KeyIterator(ContextualStorage storage) {
        owner = storage;
        keys = storage.resolve().keys();
    }

    @Override
    public boolean hasNext() {
        return keys.hasMoreElements();
    }

    public String nextKey() {
        return keys.nextElement();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

}
