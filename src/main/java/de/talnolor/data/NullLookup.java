/*
 * Implements JsonConfig as a null object. It stores nothing, ignores every key and index, and
 * answers with an empty vector, 0 for numbers and null for strings and times, so callers must
 * handle null results.
 */
package de.talnolor.data;

import java.util.Vector;

public class NullLookup implements JsonConfig {
    @Override
    public Vector<String> getStringList() {
        return new Vector<>(0);
    }

    @Override
    public int getIntValue(String str) {
        return 0;
    }

    @Override
    public String getStringValue(String str, int i) {
        return null;
    }

    @Override
    public int getIntIfPresent(String str) {
        return 0;
    }

    @Override
    public TalnolorDateTime getTimeValue(String str, int i) {
        return null;
    }

    @Override
    public TalnolorDateTime getTimeOrNull(String str, int i) {
        return null;
    }

    @Override
    public String getStringIfPresent(String str) {
        return null;
    }
}
