/*
 * Iterable over a ContextualStorage's keys; each iterator() call creates a new KeyIterator, which
 * reads the keys afresh.
 */
package de.talnolor.cache;

import java.util.Iterator;

class KeyIterable implements Iterable<String> {
    final ContextualStorage owner;

    KeyIterable(ContextualStorage cs) {
        owner = cs;
    }

    public Iterator<String> iterator() {
        return new KeyIterator(owner);
    }
}
