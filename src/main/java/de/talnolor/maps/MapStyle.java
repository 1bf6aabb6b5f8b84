/*
 * Lists the supported map styles and maps the exact upper-case names GOOGLE and OSM back to
 * styles.
 */
package de.talnolor.maps;

import java.util.HashMap;
import java.util.Map;

public enum MapStyle {
    GOOGLE("GOOGLE"),
    OSM("OSM");

    private static Map<String, MapStyle> byName = new HashMap<>();

    static {
        for (MapStyle style : MapStyle.values()) {
            byName.put(style.styleName, style);
        }
    }

    private final String styleName;

    MapStyle(String styleName) {
        this.styleName = styleName;
    }

    @Override
    public String toString() {
        return styleName;
    }

    public static MapStyle fromName(String name) {
        MapStyle v = byName.get(name);
        if (v == null) {
            // The lookup is case-sensitive; an unknown or null name throws, which MapProvider
            // catches.
            throw new IllegalArgumentException(name);
        }
        return v;
    }
}
