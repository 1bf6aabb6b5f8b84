/*
 * Holds one serializable pair of strings, a key and its value, fixed at construction.
 */
package de.talnolor.data;

import java.io.Serializable;

public class KeyValue implements Serializable {

    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
