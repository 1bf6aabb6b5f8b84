/*
 * Turns any Collection into a JSON array by serializing each element through the Gson context, and
 * yields no JSON at all for a null or empty collection.
 */
package de.talnolor.hci.client;

import de.talnolor.gson.JsonArray;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Serializes Collections as ARRAY, regardless of their content type.
 * Null or empty collections are left out.
 */
public class CollectionSerializer implements JsonSerializer<Collection> {

    @Override
    public JsonElement serialize(Collection src, Type typeOfSrc, JsonSerializationContext context) {
        return serializeCollection(src, typeOfSrc, context);
    }

    public JsonElement serializeCollection(Collection src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null || src.isEmpty()) {
            return null;
        }
        JsonArray array = new JsonArray();
        for (Object o : src) {
            // Going through the context lets each element use whatever adapter Gson has registered
            // for its own runtime type.
            JsonElement element = context.serialize(o);
            array.add(element);
        }
        return array;
    }
}
