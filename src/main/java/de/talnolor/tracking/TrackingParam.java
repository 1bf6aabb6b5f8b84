/*
 * Holds one key-value pair that TrackingManager copies into a parameter map.
 */
package de.talnolor.tracking;

public class TrackingParam {
    String key;
    String value;

    public TrackingParam(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
