/*
 * Stores a Location2 as a JSON object holding its name and a serialized data string. It rebuilds
 * the location by passing both strings to Location2.parse2. Both members are required when
 * reading, and writing rejects anything that is not a Location2.
 */
package de.talnolor.data.json;

import de.talnolor.data.Location2;
import de.talnolor.gson.JsonDeserializationContext;
import de.talnolor.gson.JsonDeserializer;
import de.talnolor.gson.JsonElement;
import de.talnolor.gson.JsonObject;
import de.talnolor.gson.JsonSerializationContext;
import de.talnolor.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Adapter class to convert between Location and JSON
 *
 */
class LocationAdapter implements JsonDeserializer, JsonSerializer
{
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {
        final JsonObject jsonObject = json.getAsJsonObject();
        // An absent "name" or "data" makes getAsJsonPrimitive return null, so the following
        // getAsString throws.
        final String name = jsonObject.getAsJsonPrimitive("name").getAsString();
        final String data = jsonObject.getAsJsonPrimitive("data").getAsString();

        return Location2.parse2(name, data);
    }

    @Override
    public JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context)
    {
        if (!(object instanceof Location2))
        {
            throw new IllegalArgumentException("Error while serializing Location.");
        }

        final Location2 loc = (Location2) object;
        final JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("name", loc.getName());
        // The "data" string comes from loc.serialize() and is read back only through parse2, so
        // any change to that format has to be made on both sides together.
        jsonObject.addProperty("data", loc.serialize());

        return jsonObject;
    }
}
