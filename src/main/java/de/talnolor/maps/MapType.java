/*
 * Maps each map type to a fixed integer code and back; fromValue uses a SparseArray that is filled
 * once when the enum is loaded.
 */
package de.talnolor.maps;

import android.util.SparseArray;

public enum MapType {
    NORMAL(0),
    SATELLITE(1),
    EMPTY(2);

    private static SparseArray<MapType> valueMap = new SparseArray<>();

    static {
        for (MapType mapType : MapType.values()) {
            valueMap.put(mapType.value, mapType);
        }
    }

    private final int value;

    MapType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Prints the numeric code, so NORMAL becomes "0".
        return value + "";
    }

    public static MapType fromValue(int mapType) {
        MapType v = valueMap.get(mapType);
        // Codes outside 0 to 2 throw, e.g. fromValue(3).
        if (v == null) {
            throw new IllegalArgumentException(mapType + "");
        }
        return v;
    }
}
