/*
 * Implements TextLookup with no data: getKeys gives an empty vector and each text lookup returns
 * null for any key.
 */
package de.talnolor.data;

import java.util.Vector;

public class NullNameLookup implements TextLookup {
    @Override
    public Vector<String> getKeys() {
        return new Vector<>(0);
    }

    @Override
    public String lookupText(String str) {
        return null;
    }

    @Override
    public String lookupAlternate(String str) {
        return null;
    }

    @Override
    public String lookupShort(String str) {
        return null;
    }
}
