/*
 * Pairs a UrlMessageType with a string value and converts it to and from a JSON object with TYPE
 * and VALUE properties; toString prints that JSON. Equality and hash code both use type and value,
 * so equal pairs hash alike.
 */
package de.talnolor.data;

import de.talnolor.gson.JsonObject;

import java.util.Objects;

/**
 * Pair of a message type and a value, convertible to and from JSON.
 */
public class TypedValue3 {
    public final UrlMessageType type;
    public final String value;

    public TypedValue3(UrlMessageType type, String value) {
        this.type = type;
        this.value = value;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Stores the enum constant's name, so that fromJson can restore it with valueOf.
        json.addProperty("TYPE", type.name());
        json.addProperty("VALUE", value);
        return json;
    }

    /**
     * Expects both keys; a TYPE name that is not an enum constant makes valueOf throw
     * IllegalArgumentException.
     */
    public static TypedValue3 fromJson(JsonObject json) {
        return new TypedValue3(
                UrlMessageType.valueOf(json.get("TYPE").getAsString()),
                json.get("VALUE").getAsString());
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypedValue3)) {
            return false;
        }

        TypedValue3 otherTV = (TypedValue3) other;

        // Enum constants compare with ==, while the string value compares by content.
        return type == otherTV.type && value.equals(otherTV.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, value);
    }
}
