/*
 * Small readers and writers for JsonObject properties that give absent keys a meaning: null for
 * strings, false for booleans, and a caller-chosen default for ints. This lets the wrapper classes
 * omit keys instead of storing nulls.
 */
package de.talnolor.data.json;

import de.talnolor.data.StopPoint;
import de.talnolor.gson.Gson;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonNull;
import de.talnolor.gson.JsonObject;

public class JsonUtils {
    /**
     * A null value leaves the object untouched, including any earlier value under that name.
     */
    static void addString(JsonObject json, String name, String value) {
        if (value != null) {
            json.addProperty(name, value);
        }
    }

    /**
     * False removes the key rather than writing false, so absent and false read the same way in
     * getBoolean.
     */
    static void addBoolean(JsonObject json, String name, boolean value) {
        if (value) {
            json.addProperty(name, true);
        } else {
            json.remove(name);
        }
    }

    /**
     * An absent key gives false. A string primitive is parsed, so the text true reads as true;
     * SubscriptionJson relies on this for its active key.
     */
    static boolean getBoolean(JsonObject json, String name) {
        return json.get(name) != null && json.getAsJsonPrimitive(name).getAsBoolean();
    }

    static String getString(JsonObject json, String name) {
        JsonElement el = json.get(name);
        // Both a missing key and an explicit JSON null give null. A number is returned as its
        // text.
        return (el == null || el instanceof JsonNull) ? null : json.getAsJsonPrimitive(name).getAsString();
    }

    /**
     * Only a missing key gives def. For example, getInt(json, "arrRT", -1) yields -1 when arrRT is
     * absent.
     */
    static int getInt(JsonObject json, String name, int def) {
        return (json.get(name) != null) ? json.getAsJsonPrimitive(name).getAsInt() : def;
    }

    static StopPoint getStyle(JsonObject json, String name) {
        if (json.get(name) != null) {
            Gson gson = JsonConverter.getGson();
            return gson.fromJson(json.getAsJsonObject(name), StopPoint.class);
        }
        return null;
    }

}
