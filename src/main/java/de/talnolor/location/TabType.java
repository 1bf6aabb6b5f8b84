/*
 * Tab kinds of the station table screen, each with a string label that serves as the tab id and as
 * the value in the STATION_TABLE_TABS setting. A static map built from all constants resolves
 * labels back to constants. An unknown label throws IllegalArgumentException instead of returning
 * null.
 */
package de.talnolor.location;

import java.util.HashMap;
import java.util.Map;

public enum TabType {

    DEPARTURE("DEPARTURE"), ARRIVAL("ARRIVAL"), INFO("INFO");

    private final String label;
    private static Map<String, TabType> byLabel = new HashMap<>();

    static {
        for (TabType type : values()) {
            byLabel.put(type.label, type);
        }
    }

    TabType(String tabId) {
        this.label = tabId;
    }

    @Override
    public String toString() {
        return label;
    }

    public static TabType fromLabel(String label) {
        TabType next = byLabel.get(label);
        if (next!=null) {
            return next;
        } else {
            throw new IllegalArgumentException(label);
        }
    }
}
