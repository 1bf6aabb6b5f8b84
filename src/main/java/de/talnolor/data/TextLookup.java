/*
 * Declares text lookup by key in normal, alternate and short forms, plus the list of keys.
 */
package de.talnolor.data;

import java.util.Vector;

public interface TextLookup {
    String lookupText(String variant);

    Vector<String> getKeys();

    String lookupAlternate(String msgKey);

    String lookupShort(String msgKey);
}
