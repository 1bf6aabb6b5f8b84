/*
 * Immutable key/value pair used as one parameter of a tracking event; both parts are stored
 * exactly as given, nulls included.
 */
package de.talnolor.tracking.params;

import java.io.Serializable;

public class TrackingParam implements Serializable {
    private final String key;
    private final String value;

    public TrackingParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
